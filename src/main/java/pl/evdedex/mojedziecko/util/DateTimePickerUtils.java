package pl.evdedex.mojedziecko.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.util.Date;

/**
 * Helpers for the organizer's date and time picker fields.
 */
public final class DateTimePickerUtils {

    private static final String EVENT_DATE_PATTERN = "d MMMM yyyy, HH:mm";

    private DateTimePickerUtils() {
    }

    /**
     * The date the picker opens on: the event's date when it has one, otherwise now.
     */
    public static Date getInitialDate(DateTime eventDate) {
        return eventDate != null ? eventDate.toDate() : new Date();
    }

    /**
     * Text shown in the date field, e.g. "5 marca 2020, 14:30".
     */
    public static String getEventDateWithPattern(Date date) {
        return new DateTime(date).toString(DateTimeFormat.forPattern(EVENT_DATE_PATTERN));
    }
}
