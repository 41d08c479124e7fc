/*
 * Checks the text DescriptionUtils builds for organizer events: durations read as hours, minutes
 * and seconds with zero parts left out, and each event kind joins its filled fields one per line
 * with the note last. Some methods write into a TextView and others return the string, and one
 * instance serves all the calls.
 */
package pl.evdedex.mojedziecko.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.EventConverterToDto;

@RunWith(RobolectricTestRunner.class)
public class DescriptionUtilsTest {

    private final DescriptionUtils utils = new DescriptionUtils();

    @Test
    public void durationsReadAsHoursMinutesAndSecondsAndZeroAsEmpty() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // "01:05:00" becomes hours and then minutes, and the zero seconds are dropped; the two
        // spaces come from the minutes part starting with a space of its own.
        utils.setBrestFeedingDuration(RuntimeEnvironment.getApplication(), view, "01:05:00");
        assertEquals("1 godz.  5 min. ", view.getText().toString());
        utils.setBrestFeedingDuration(RuntimeEnvironment.getApplication(), view, "00:10:07");
        // With zero hours the text begins with the minutes part and its leading space.
        assertEquals(" 10 min. 7 sek. ", view.getText().toString());
        utils.setBrestFeedingDuration(RuntimeEnvironment.getApplication(), view, "00:00:00");
        // All-zero parts give the "brak" text, the same text an empty field value gets below.
        assertEquals("brak", view.getText().toString());
        utils.setEventFieldValue(RuntimeEnvironment.getApplication(), view, "");
        assertEquals("brak", view.getText().toString());
        utils.setEventNappy(view, true);
        assertEquals("Tak", view.getText().toString());
    }

    @Test
    public void eachKindDescribesItsFilledFieldsLineByLineWithTheNoteLast() {
        UserEvent.Builder b = new UserEvent.Builder().note("uwaga");
        // The zero right-breast duration gets no line, and the note ends the text without a
        // newline.
        assertEquals("Łączny czas -  1 min. 30 sek. \nLewa pierś -  1 min. \nuwaga",
                utils.getDescriptionForBreastFeeding(new UserEvent.Builder().duration("00:01:30").durationLeftBreast("00:01:00")
                        .durationRightBreast("00:00:00").note("uwaga").build(), RuntimeEnvironment.getApplication()));
        // Each field line ends in a newline, so with no note the text ends in one.
        assertEquals("Prawa pierś - 70 ml\n", utils.getDescriptionForMilkRecovery(new UserEvent.Builder().quantityRightBreast("70").build(),
                RuntimeEnvironment.getApplication()));
        assertEquals("Objętość - 120 ml\nCzas trwania - 15 min\n", utils.getDescriptionForBottle(new UserEvent.Builder().quantity("120")
                .duration("15 min").build(), RuntimeEnvironment.getApplication()));
        // The builder b already holds the note, so the drink text ends with it.
        assertEquals("Woda\n100 ml\nuwaga", utils.getDescriptionForDrink(b.name("Woda").quantity("100").build()));
        assertEquals("Siku, Kupka\n", utils.getDescriptionForNappy(new UserEvent.Builder().isNumberOneChecked(true)
                .isNumberTwoChecked(true).build(), RuntimeEnvironment.getApplication()));
        // With nothing ticked the first line is empty and the note follows it.
        assertEquals("\nuwaga", utils.getDescriptionForNappy(new UserEvent.Builder().note("uwaga").build(), RuntimeEnvironment.getApplication()));
        assertEquals("38,5 °C\n", utils.getDescriptionForTemperature(new UserEvent.Builder().quantity("38,5").build(),
                RuntimeEnvironment.getApplication()));
        assertEquals("Bilans\ndr A\nul. B\n123\n", utils.getDescriptionForMedicalVisit(new UserEvent.Builder().name("Bilans")
                .doctorName("dr A").address("ul. B").phone("123").build()));
        assertEquals("", utils.getDescriptionForSleep(new UserEvent.Builder().build()));

        String date = utils.getEventDate(EventConverterToDto.convertUserEventToDto(new UserEvent.Builder()
                .eventDate(DateTime.parse("2023-05-10T09:30").toDate()).build()));
        // Only the day number and the time suffix are pinned, and the date string serves as the
        // failure message.
        assertTrue(date, date.contains(" 10 ") && date.endsWith(", godz. 09:30"));
    }
}
