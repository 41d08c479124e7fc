/*
 * Turns organizer data into lists with header rows for display. For user events,
 * getEventsWithHeaders adds a month header and a week header for each distinct month and week. It
 * gives each header a date a few milliseconds before the period it opens, so a date sort places it
 * in front of that period's events. It also adds a placeholder for today unless a real event
 * already falls on today. For vaccinations, it stores "Obowiązkowe" and "Dodatkowe" group headers
 * per month through OrganizerVaccinationService, keyed by the month times a multiplier.
 */
package pl.evdedex.mojedziecko.util;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;

public class HeaderUtils {

    /**
     * Multipliers turn a vaccination month into a header id, so month 6 gives 6000 for additional
     * and 60 for obligatory headers.
     */
    private static final int ADDITIONAL_VACCINATION_MULTIPLIER = 1000;
    private static final int OBLIGATORY_VACCINATION_MULTIPLIER = 10;

    private static final String OBLIGATORY_VACCINATION_TEXT = "Obowiązkowe";
    private static final String ADDITIONAL_VACCINATION_TEXT = "Dodatkowe";

    /**
     * Polish month names indexed 0 to 11, so callers subtract 1 from the month of year that Joda
     * gives.
     */
    private static final String[] monthsWithBigFirstLetter = { "Styczeń", "Luty", "Marzec", "Kwiecień", "Maj", "Czerwiec",
            "Lipiec", "Sierpień", "Wrzesień", "Październik", "Listopad", "Grudzień" };

    /**
     * Three-letter month abbreviations used in week header labels, also indexed from 0.
     */
    private static final String[] monthsAbbreviations = { "sty", "lut", "mar", "kwi", "maj", "cze", "lip", "sie", "wrz", "paź", "lis",
            "gru" };

    /**
     * Joda day-of-week values, where Monday is 1 and Sunday is 7.
     */
    private final static int MONDAY = 1;
    private final static int SUNDAY = 7;
    private final static int FIRST_DAY_OF_MONTH = 1;

    /**
     * Formats the date with a Joda pattern string, so the result depends on the pattern the caller
     * passes.
     */
    public static String getDayHeaderName(DateTime dateTime, final String pattern) {
        return dateTime.toString(DateTimeFormat.forPattern(pattern));
    }

    /**
     * Adds headers before the every month and before the every week
     *
     * @param events
     *            events from the realm
     *
     * @return the same events with headers before the every month and every week
     */
    public static ArrayList<UserEvent> getEventsWithHeaders(RealmResults<UserEvent> events) {
        // Placeholder row dated now, so its id matches getCurrentDayId and today always gets a row
        // and headers.
        final UserEvent emptyDay = new UserEvent.Builder().eventDate(new Date()).isEmptyDay(true).build();

        int emptyDayPlace = 0;
        boolean isEmpty = false;

        ArrayList<UserEvent> allRealmEvents = new ArrayList<>();
        ArrayList<UserEvent> eventWithHeaders = new ArrayList<>();
        allRealmEvents.addAll(events);
        // Put at index 0 so it can be removed by position later; headers are only appended at the
        // end, so it stays at index 0 until the sort.
        allRealmEvents.add(emptyDayPlace, emptyDay);

        // The end is fixed before the loop, so headers appended during the loop are never visited.
        for (int i = 0, end = allRealmEvents.size(); i < end; i++) {
            // Header and advert rows in the input get no headers of their own.
            if (allRealmEvents.get(i).isWeekHeader() || allRealmEvents.get(i).isMonthHeader()
                    || allRealmEvents.get(i).isAdvert() || allRealmEvents.get(i).isPartnerAdvert()) {
                continue;
            }

            // A real event on today's date makes the placeholder redundant; the isEmptyDay check
            // stops the placeholder from matching itself.
            if (getEventId(allRealmEvents.get(i)).equals(getCurrentDayId())
                    && !allRealmEvents.get(i).isEmptyDay() && !isEmpty) {
                isEmpty = true;
            }

            Date eventDate = allRealmEvents.get(i).getEventDate();
            DateTime dateTime = new DateTime(eventDate);

            final String monthName = getMonthName(dateTime);
            final Date monthDate = HeaderUtils.getDateWithFirstDayOfMonth(dateTime);
            final int monthId = HeaderUtils.getMonthId(dateTime);

            final UserEvent monthHeader = new UserEvent.Builder()
                    .headerId(monthId)
                    .categoryId(allRealmEvents.get(i).getCategoryId())
                    .name(monthName)
                    .eventDate(monthDate)
                    .isMonthHeader(true)
                    .build();

            // Only one month header is kept per month id, checked against the headers built so far
            // in this call.
            if (!containsMonthHeaderId(eventWithHeaders, monthId)) {
                allRealmEvents.add(monthHeader);
                eventWithHeaders.add(monthHeader);
            }

            final String weekName = HeaderUtils.getWeekHeaderName(dateTime);
            final Date eventWeekDate = HeaderUtils.getDateWithFirstDayOfWeek(dateTime);
            final int weekHeaderId = HeaderUtils.getWeekHeaderId(dateTime);

            final DateTime monthDateTime = new DateTime(monthDate);
            final DateTime eventWeekDateTime = new DateTime(eventWeekDate);

            final DateTime headerDate;

            // A week that starts in the previous month gets its header just after this month's
            // header (first day minus 1 ms), so it sorts after the month header but before the
            // month's first events.
            if (eventWeekDateTime.isBefore(monthDateTime)) {
                headerDate = monthDateTime.plusMillis(1);
            } else {
                headerDate = eventWeekDateTime;
            }

            // set day of date after last day of month before first day of week

            final UserEvent weekHeader = new UserEvent.Builder()
                    .headerId(weekHeaderId)
                    .categoryId(allRealmEvents.get(i).getCategoryId())
                    .name(weekName)
                    .eventDate(headerDate.toDate())
                    .isWeekHeader(true)
                    .build();

            if (!containsWeekHeaderId(eventWithHeaders, weekHeaderId)) {
                allRealmEvents.add(weekHeader);
                eventWithHeaders.add(weekHeader);
            }
        }

        // Removal by index is still valid here because nothing has been inserted before index 0.
        if (isEmpty) {
            allRealmEvents.remove(emptyDayPlace);
        }

        // Order comes only from dates, so headers land in place through their millisecond offsets:
        // month header at minus 2 ms and week header at minus 1 ms before the start of their
        // period.
        Collections.sort(allRealmEvents, new Comparator<UserEvent>() {
            @Override
            public int compare(UserEvent lhs, UserEvent rhs) {
                return lhs.getEventDate().compareTo(rhs.getEventDate());
            }
        });

        return allRealmEvents;
    }

    /**
     * Inserts headers for every month in the list, then reloads all vaccinations, so the result
     * includes the stored headers.
     */
    public static RealmResults<Vaccination> getVaccinationsWithHeaders(RealmResults<Vaccination> vaccinations,
            OrganizerVaccinationService vaccinationService) {
        addObligatoryHeaders(vaccinations, vaccinationService);
        addAdditionalHeaders(vaccinations, vaccinationService);
        return vaccinationService.findAllVaccinations();
    }

    /**
     * Adds a group header for the vaccination's month only when the service reports no header of
     * that kind for that month yet; this avoids duplicating headers after a single insert.
     */
    public static void addHeaderAfterInsertEvent(Vaccination vaccination, OrganizerVaccinationService vaccinationService) {
        int headerNumberOfEvents = vaccinationService.findNumberOfHeadersByMonth(vaccination.getMonth(), vaccination.isObligatory());
        if (headerNumberOfEvents == 0) {
            if (vaccination.isObligatory()) {
                int headerId = vaccination.getMonth() * OBLIGATORY_VACCINATION_MULTIPLIER;
                vaccinationService.insert(new Vaccination.Builder()
                        .name(OBLIGATORY_VACCINATION_TEXT)
                        .month(vaccination.getMonth())
                        .headerId(headerId)
                        .isHeader(true)
                        .isHeaderObligatory(true)
                        .groupId(1)
                        .build());
            } else {
                int headerId = vaccination.getMonth() * ADDITIONAL_VACCINATION_MULTIPLIER;
                vaccinationService.insert(new Vaccination.Builder()
                        .name(ADDITIONAL_VACCINATION_TEXT)
                        .month(vaccination.getMonth())
                        .headerId(headerId)
                        .isHeader(true)
                        .isHeaderObligatory(false)
                        .groupId(3)
                        .build());
            }
        }
    }

    /**
     * Concatenates year, month of year and day of year without separators; getEventId builds the
     * same string from an event, so the two can be compared.
     */
    public static String getCurrentDayId() {
        final DateTime currentDay = getCurrentDay();
        return "" + currentDay.getYear() + currentDay.getMonthOfYear() + currentDay.getDayOfYear();
    }

    public static String getEventId(UserEvent userEvent) {
        final DateTime dateTime = new DateTime(userEvent.getEventDate());
        return "" + dateTime.getYear() + dateTime.getMonthOfYear() + dateTime.getDayOfYear();
    }

    private static DateTime getCurrentDay() {
        final Calendar calendar = new GregorianCalendar();
        return new DateTime(calendar.getTime());
    }

    /**
     * Builds one obligatory header per distinct month in the list, deduplicated only within this
     * call, and stores each as soon as it is created.
     */
    private static void addObligatoryHeaders(RealmResults<Vaccination> vaccinations, OrganizerVaccinationService vaccinationService) {
        ArrayList<Vaccination> obligatoryVaccinations = new ArrayList<>();

        for (Vaccination vaccination : vaccinations) {
            if (vaccination.isObligatory()) {
                obligatoryVaccinations.add(vaccination);
            }
        }

        ArrayList<Integer> obligatoryHeadersId = new ArrayList<>();

        for (int i = 0, end = obligatoryVaccinations.size(); i < end; i++) {
            int currentMonth = obligatoryVaccinations.get(i).getMonth();
            int headerId = currentMonth * OBLIGATORY_VACCINATION_MULTIPLIER;

            if (!obligatoryHeadersId.contains(headerId)) {

                Vaccination obligatoryVaccination = new Vaccination.Builder().name(OBLIGATORY_VACCINATION_TEXT).month(currentMonth)
                        .headerId(headerId)
                        .isHeader(true).isHeaderObligatory(true).groupId(1).build();

                obligatoryHeadersId.add(headerId);
                vaccinationService.insert(obligatoryVaccination);
            }
        }
    }

    /**
     * Like addObligatoryHeaders but for non-obligatory rows, skipping rows that are already
     * headers.
     */
    private static void addAdditionalHeaders(RealmResults<Vaccination> vaccinations, OrganizerVaccinationService vaccinationService) {
        ArrayList<Vaccination> additionalVaccinations = new ArrayList<>();

        for (Vaccination vaccination : vaccinations) {
            if (!vaccination.isObligatory() && !vaccination.isHeader()) {
                additionalVaccinations.add(vaccination);
            }
        }

        ArrayList<Integer> additionalHeadersId = new ArrayList<>();

        for (int i = 0, end = additionalVaccinations.size(); i < end; i++) {
            int currentMonth = additionalVaccinations.get(i).getMonth();
            int headerId = currentMonth * ADDITIONAL_VACCINATION_MULTIPLIER;

            if (!additionalHeadersId.contains(headerId)) {
                Vaccination additionalVaccination = new Vaccination.Builder().name(ADDITIONAL_VACCINATION_TEXT).month(currentMonth)
                        .headerId(headerId)
                        .isHeader(true).isHeaderObligatory(false).groupId(3).build();

                additionalHeadersId.add(headerId);
                vaccinationService.insert(additionalVaccination);
            }
        }
    }

    private static String getMonthAbbreviations(int month) {
        return monthsAbbreviations[month];
    }

    /**
     * Labels the Monday-to-Sunday week containing the date, for example "5 - 11 sty" within one
     * month or "28 sty - 3 lut" when the week crosses into the next month.
     */
    private static String getWeekHeaderName(DateTime dateTime) {
        final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("d");
        final DateTime firstDay = dateTime.withDayOfWeek(MONDAY);
        final DateTime lastDay = dateTime.withDayOfWeek(SUNDAY);

        final int firstMonth = dateTime.withDayOfWeek(MONDAY).getMonthOfYear();
        final int lastMonth = dateTime.withDayOfWeek(SUNDAY).getMonthOfYear();

        final int firstMonthIndex = firstMonth - 1;
        final int lastMonthIndex = lastMonth - 1;

        final String firstDef = firstDay.toString(dateTimeFormatter);
        final String lastDef = lastDay.toString(dateTimeFormatter);

        final String firstMonthAbbreviations = getMonthAbbreviations(firstMonthIndex);
        final String lastMonthAbbreviations = getMonthAbbreviations(lastMonthIndex);

        final String headerName;
        if (firstMonthIndex == lastMonthIndex) {
            headerName = firstDef + " - " + lastDef + " " + firstMonthAbbreviations;
        } else {
            headerName = firstDef + " " + firstMonthAbbreviations + " - " + lastDef + " " + lastMonthAbbreviations;
        }

        return headerName;
    }

    /**
     * Returns 2 ms before midnight at the start of the month's first day, one millisecond ahead of
     * any week header placed at the month start.
     */
    private static Date getDateWithFirstDayOfMonth(DateTime dateTime) {
        final DateTime firstDayOfMonth = dateTime.withDayOfMonth(FIRST_DAY_OF_MONTH);
        return firstDayOfMonth.withTimeAtStartOfDay().minusMillis(2).toDate();
    }

    /**
     * Appends the year to the name only when the date is not in the current calendar year.
     */
    private static String getMonthName(DateTime dateTime) {
        final int month = dateTime.withDayOfMonth(FIRST_DAY_OF_MONTH).getMonthOfYear();
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        final String monthName;
        if (dateTime.getYear() == year) {
            monthName = getMonth(month - 1);
        } else {
            monthName = getMonthWithYear(month - 1, dateTime);
        }

        return monthName;
    }

    private static String getMonth(int month) {
        return monthsWithBigFirstLetter[month];
    }

    private static String getMonthWithYear(int month, DateTime dateTime) {
        return monthsWithBigFirstLetter[month] + " " + dateTime.getYear();
    }

    /**
     * Concatenates year and month digits and parses them, so month 3 gives the year's digits
     * followed by 3.
     */
    private static int getMonthId(DateTime dateTime) {
        final String monthId = "" + dateTime.getYear() + dateTime.getMonthOfYear();
        return Integer.parseInt(monthId);
    }

    /**
     * Linear scan that matches week headers only, so a month header with the same id does not
     * count.
     */
    private static boolean containsWeekHeaderId(ArrayList<UserEvent> eventWithHeaders, int weekHeaderId) {
        boolean contains = false;

        for (UserEvent userEvent : eventWithHeaders) {
            if (userEvent.isWeekHeader() && userEvent.getHeaderId() == weekHeaderId) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    private static boolean containsMonthHeaderId(ArrayList<UserEvent> eventWithHeaders, int monthHeaderId) {
        boolean contains = false;

        for (UserEvent userEvent : eventWithHeaders) {
            if (userEvent.isMonthHeader() && userEvent.getHeaderId() == monthHeaderId) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * Includes the month, so a week split across two months gets two ids, and each month shows its
     * own header for that week.
     */
    private static int getWeekHeaderId(DateTime dateTime) {
        final String monthId = "" + dateTime.getYear() + dateTime.getMonthOfYear() + dateTime.getWeekOfWeekyear();
        return Integer.parseInt(monthId);
    }

    /**
     * Puts the week header just before the Monday, so it sorts ahead of that week's events.
     */
    private static Date getDateWithFirstDayOfWeek(DateTime dateTime) {
        final DateTime firstDayOfWeek = dateTime.withDayOfWeek(MONDAY);
        // one millisecond before the start of the week's first day
        return firstDayOfWeek.withTimeAtStartOfDay().minusMillis(1).toDate();
    }
}
