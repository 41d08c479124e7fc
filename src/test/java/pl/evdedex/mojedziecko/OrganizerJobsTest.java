/*
 * Drives the organizer as a user would: the tutorial, the category tiles and the daily schedule,
 * adding, editing and deleting each kind of entry, the breast-feeding timers, ticking, reminders,
 * the shopping list and the vaccination calendar. Every test reaches the organizer through
 * openOrganizer, which copes with the tutorial's redirect. Forms are filled through helpers:
 * pickDate answers the platform date and time dialogs, type sets a field, save taps the save menu
 * item, and tapText or rowOf locate list rows by their visible text. Results are read as joined
 * screen text, and count reads the category tile counts on the organizer screen, which the tests
 * keep open while lists and forms come and go.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The organizer's jobs as a user runs them: tutorial, tabs, each kind of entry, lists and reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrganizerJobsTest {

    /** The organizer from its start; the first visit goes through the tutorial's pages. */
    private static Activity openOrganizer() {
        // A throwaway instance is created first only to see whether it redirects. When it is not
        // finishing, no tutorial is due and a normally started organizer is returned.
        Activity organizer = Robolectric.buildActivity(OrganizerActivity.class).create().get();
        if (!organizer.isFinishing()) {
            return Screens.start(OrganizerActivity.class);
        }
        // The instance finished at creation, so the tutorial it started is followed and paged
        // through to the organizer.
        Activity tutorial = Screens.follow(organizer);
        Screens.click(tutorial, "DALEJ");
        Screens.click(tutorial, "DALEJ");
        Screens.click(tutorial, "PRZEJDŹ DO ORGANIZERA");
        return Screens.follow(tutorial);
    }

    /** Taps the date field and picks the day and time in the picker's two dialogs. */
    private static void pickDate(Activity form, int year, int month, int day, int hour, int minute) {
        form.findViewById(R.id.date).performClick();
        Screens.idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The platform date picker counts months from 0, so May (5) is set as 4.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // Confirming the date opens a time dialog, which is then the latest dialog and is answered
        // the same way.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void save(Activity form) {
        // The idle after the tap lets the save's callbacks run, whether the form is refused and
        // stays open or finishes.
        shadowOf(form).clickMenuItem(R.id.save);
        Screens.idle();
    }

    /** Taps the visible text that holds {@code part}, as a finger lands on the row around it. */
    private static void tapText(Activity activity, String part) {
        // Walks up from the matching text to its nearest clickable ancestor, usually the list row.
        // This throws if no visible text matches.
        View view = findText(activity.getWindow().getDecorView(), part);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.idle();
    }

    /**
     * Depth-first search of visible views. Hidden subtrees are skipped as a whole, and toolbar
     * titles are ignored so that a screen's title never matches.
     */
    private static View findText(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view.getParent() instanceof Toolbar) && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String joined(Activity activity) {
        // Joins all screen texts with "|", so assertions can check neighbouring texts, such as a
        // header followed by its row.
        return String.join("|", Screens.texts(activity));
    }

    /** The tile count shown after the category's name on the categories tab. */
    private static String count(Activity organizer, String category) {
        List<String> texts = Screens.texts(organizer);
        // Relies on the count being the text right after the category name. For example, the texts
        // "Jedzenie", "20" give "20".
        return texts.get(texts.indexOf(category) + 1);
    }

    @Test
    public void tutorialThenCategoryTilesAndDailyScheduleScrolledToToday() {
        // Forty events, 1 to 40 days back. Even days go to category 4 and odd days to category 5,
        // so each category gets 20.
        pl.evdedex.mojedziecko.service.OrganizerEventService events =
                pl.evdedex.mojedziecko.util.Injector.resolve(pl.evdedex.mojedziecko.service.OrganizerEventService.class);
        for (int day = 40; day >= 1; day--) {
            events.insert(new pl.evdedex.mojedziecko.model.organizer.UserEvent.Builder().categoryId(day % 2 == 0 ? 4 : 5)
                    .categoryName(day % 2 == 0 ? "Jedzenie" : "Napoje").name("dzień " + day)
                    .eventDate(DateTime.now().minusDays(day).toDate()).build());
        }
        Activity organizer = openOrganizer();
        assertEquals("20", count(organizer, "Jedzenie"));
        assertEquals("20", count(organizer, "Napoje"));
        assertEquals("0", count(organizer, "Kalendarz Szczepień"));
        // Switches to the daily schedule tab, which opens scrolled to today.
        Screens.click(organizer, "PLAN DNIA");
        String schedule = joined(organizer);
        // Opened at today: the latest days and today's empty row show, the oldest are scrolled away.
        assertTrue(schedule, schedule.contains("dzień 2\n|") && schedule.indexOf("dzień 2\n") > schedule.indexOf("dzień 3\n")
                && schedule.endsWith("dzień 1\n|Dziś nie ma jeszcze wpisów. Dotknij, aby dodać."));
        // The oldest days are scrolled out of view, so their rows are not bound and their text is
        // absent.
        assertFalse(schedule, schedule.contains("dzień 40\n"));
        Screens.click(organizer, "Dziś nie ma jeszcze wpisów. Dotknij, aby dodać.");
        // Tapping today's empty row starts the chooser of categories for a new entry.
        assertEquals(OrganizerFabCategoriesActivity.class.getName(), shadowOf(organizer).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * One form filler per kind, run after the date has been picked.
     */
    interface Fill {
        void fill(Activity form);
    }

    /**
     * Each row holds a category name, the filler for its form, and a text the saved entry must
     * show. For breast feeding, tapping "LEWA" twice starts and stops the left timer, which
     * satisfies its form without a date.
     */
    private static final Object[][] KINDS = {
            { "Karmienie piersią", (Fill) form -> { Screens.click(form, "LEWA"); Screens.click(form, "LEWA"); }, "Lewa pierś" },
            { "Odciąganie pokarmu", (Fill) form -> type(form, R.id.left_breast, "60"), "60" },
            { "Butelka", (Fill) form -> type(form, R.id.quantity, "120"), "120" },
            { "Jedzenie", (Fill) form -> type(form, R.id.food_name, "Zupa"), "Zupa" },
            { "Napoje", (Fill) form -> type(form, R.id.drink_name, "Woda"), "Woda" },
            { "Zmiana pieluchy", (Fill) form -> form.findViewById(R.id.check_box_number_one).performClick(), "Siku" },
            { "Sen", (Fill) form -> type(form, R.id.duration, "2 godz."), "2 godz." },
            { "Leki", (Fill) form -> type(form, R.id.medicine_name, "Syrop"), "Syrop" },
            { "Temperatura", (Fill) form -> type(form, R.id.temperature, "38,5"), "38,5" },
            { "Wizyta lekarska", (Fill) form -> type(form, R.id.medical_visit_name, "Bilans"), "Bilans" },
    };

    @Test
    public void eachKindIsAddedShownEditedAndDeleted() {
        Activity organizer = openOrganizer();
        for (Object[] kind : KINDS) {
            String name = (String) kind[0];
            String shown = (String) kind[2];
            // From the organizer's add button: a form without its date is refused with its message.
            organizer.findViewById(R.id.fab).performClick();
            Activity chooser = Screens.follow(organizer);
            Screens.clickInWindows(name);
            Activity form = Screens.follow(chooser);
            // Saving the empty form is refused and the form stays open. Breast feeding asks for a
            // timer, and every other kind asks for the date.
            save(form);
            assertFalse(name, form.isFinishing());
            assertTrue(name, joined(form).contains(name.equals("Karmienie piersią") ? "Włącz stoper lewej albo prawej piersi" : "Wybierz datę i godzinę"));
            if (!name.equals("Karmienie piersią")) {
                pickDate(form, 2023, 5, 10, 9, 30);
            }
            ((Fill) kind[1]).fill(form);
            save(form);
            assertTrue(name, form.isFinishing());
            // The first entry, added from the organizer's button, makes the category tile count 1.
            assertEquals(name, "1", count(organizer, name));
            assertTrue(name, joined(organizer).contains(shown));

            // From the category's list: the entry sits under its month and week headers.
            Screens.click(organizer, name);
            Activity list = Screens.follow(organizer);
            list.findViewById(R.id.fab).performClick();
            form = Screens.follow(list);
            // The second entry comes from the category's own list and is dated a day later.
            pickDate(form, 2023, 5, 11, 18, 0);
            type(form, R.id.notes, "Druga");
            save(form);
            String rows = joined(list);
            // 10 and 11 May 2023 both fall in the week of 8 to 14 May, so both rows sit under one
            // month header and one week header.
            assertTrue(name + ": " + rows, rows.contains("|Maj 2023|8 - 14 maj|") && rows.contains(shown) && rows.contains("Druga"));
            assertEquals(name, "2", count(organizer, name));
            assertTrue(name, joined(organizer).contains("Druga"));

            // Details, edit, delete from the edit form.
            tapText(list, shown);
            Activity details = Screens.follow(list);
            assertTrue(name + ": " + joined(details), joined(details).contains(shown));
            shadowOf(details).clickMenuItem(R.id.edit);
            Activity edit = Screens.follow(details);
            type(edit, R.id.notes, "Zmieniona");
            save(edit);
            // The details screen and the list both show the edited notes without being reopened.
            assertTrue(name, joined(details).contains("|Zmieniona"));
            assertTrue(name, joined(list).contains("Zmieniona"));
            shadowOf(details).clickMenuItem(R.id.edit);
            edit = Screens.follow(details);
            Screens.click(edit, "USUŃ");
            // The delete result is handed back with no data, and only the result code makes the
            // details screen finish.
            shadowOf(details).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
            assertTrue(name, details.isFinishing());
            assertFalse(name, joined(list).contains("Zmieniona"));

            // The other one from the row's menu.
            list.findViewById(R.id.more_button).performClick();
            Screens.idle();
            Screens.clickInWindows("Usuń");
            assertFalse(name, joined(list).contains("Druga"));
            assertEquals(name, "0", count(organizer, name));
            assertFalse(name, joined(organizer).contains("Druga"));
            // The list is closed so the next kind starts again from the organizer screen.
            list.finish();
        }
    }

    private static Activity openCategory(Activity organizer, String name) {
        Screens.click(organizer, name);
        return Screens.follow(organizer);
    }

    /** The list row (RecyclerView item) that shows {@code part}. */
    private static View rowOf(Activity activity, String part) {
        // Climbs to the direct child of the RecyclerView, so callers can find the row's own check
        // box or menu button. This throws if the text is missing.
        View view = findText(activity.getWindow().getDecorView(), part);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static int seconds(Activity form, int id) {
        // Reads a timer shown as "h:mm:ss". For example, "0:01:15" gives 75.
        String[] hms = ((TextView) form.findViewById(id)).getText().toString().split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    @Test
    public void breastFeedingTimersStartSwitchStopAndAddUp() {
        Activity list = openCategory(openOrganizer(), "Karmienie piersią");
        list.findViewById(R.id.fab).performClick();
        Activity form = Screens.follow(list);
        Screens.click(form, "LEWA");
        // Left runs for 65 s, then right for 30 s, then left again for 10 s, and the last "LEWA"
        // tap stops it.
        Screens.idleFor(65);
        Screens.click(form, "PRAWA");
        Screens.idleFor(30);
        Screens.click(form, "LEWA");
        Screens.idleFor(10);
        Screens.click(form, "LEWA");
        int left = seconds(form, R.id.left_timer_text);
        int right = seconds(form, R.id.right_timer_text);
        // Left has 65 + 10 = 75 s. Ten seconds of slack are allowed above that, while the right
        // timer must be exactly 30.
        assertTrue(String.valueOf(left), left >= 75 && left < 85);
        assertEquals(30, right);
        // The centre timer shows the sum of both sides.
        assertEquals(left + right, seconds(form, R.id.center_timer_text));
        save(form);
        tapText(list, "Łączny czas");
        Activity details = Screens.follow(list);
        // With 75 s left and 30 s right, the total of 105 s prints as " 1 min. 45 sek. ". The
        // right side, under a minute, prints as "30 sek. " without a minutes part.
        String total = String.format(" %d min. %d sek. ", (left + right) / 60, (left + right) % 60);
        String leftText = String.format(" %d min. %d sek. ", left / 60, left % 60);
        assertTrue(joined(details), joined(details).contains("Łączny czas|" + total + "|Lewa pierś|" + leftText + "|Prawa pierś|30 sek. |"));
    }

    @Test
    public void eventIsTickedAndUnticked() {
        Activity organizer = openOrganizer();
        Activity list = openCategory(organizer, "Sen");
        list.findViewById(R.id.fab).performClick();
        Activity form = Screens.follow(list);
        pickDate(form, 2023, 5, 10, 21, 0);
        type(form, R.id.duration, "8 godz.");
        save(form);
        // Ticking in the category list also ticks the same entry in the organizer's daily
        // schedule.
        list.findViewById(R.id.check_box).performClick();
        Screens.idle();
        assertTrue(((CheckBox) list.findViewById(R.id.check_box)).isChecked());
        assertTrue(((CheckBox) organizer.findViewById(R.id.daily_schedule_events).findViewById(R.id.check_box)).isChecked());
        list.finish();
        // Reopening the list shows that the ticked state was stored. Unticking it below is checked
        // the same way.
        list = openCategory(organizer, "Sen");
        assertTrue(((CheckBox) list.findViewById(R.id.check_box)).isChecked());
        list.findViewById(R.id.check_box).performClick();
        Screens.idle();
        list.finish();
        list = openCategory(organizer, "Sen");
        assertFalse(((CheckBox) list.findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) organizer.findViewById(R.id.daily_schedule_events).findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void remindersAreSetChangedRemovedAndOpenTheDetailsWhenTheyFire() throws Exception {
        Activity organizer = openOrganizer();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The event falls on 2031-03-01 at 12:00, so each reminder's trigger time is computed back
        // from that moment.
        DateTime at = new DateTime(2031, 3, 1, 12, 0);
        Object[][] kinds = { { "Leki", R.id.medicine_name, "Syrop" }, { "Temperatura", R.id.temperature, "39" },
                { "Wizyta lekarska", R.id.medical_visit_name, "Bilans" } };
        for (Object[] kind : kinds) {
            String name = (String) kind[0];
            Activity list = openCategory(organizer, name);
            list.findViewById(R.id.fab).performClick();
            Activity form = Screens.follow(list);
            pickDate(form, 2031, 3, 1, 12, 0);
            type(form, (Integer) kind[1], (String) kind[2]);
            ((Spinner) form.findViewById(R.id.reminder)).setSelection(2);
            Screens.idle();
            save(form);
            assertTrue(name, joined(list).contains("|2 godziny przed"));
            assertEquals(name, at.minusHours(2).getMillis(), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

            Screens.click(list, "2 godziny przed");
            // Choosing another lead time replaces the alarm rather than adding one: one alarm, now
            // due a day earlier.
            Screens.clickInWindows("24 godziny przed");
            assertTrue(name, joined(list).contains("|24 godziny przed"));
            assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
            assertEquals(name, at.minusHours(24).getMillis(), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

            Screens.click(list, "24 godziny przed");
            // Removing the reminder cancels the alarm, and the row goes back to "Ustaw
            // przypomnienie".
            Screens.clickInWindows("Usuń przypomnienie");
            assertTrue(name, joined(list).contains("|Ustaw przypomnienie"));
            assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

            Screens.click(list, "Ustaw przypomnienie");
            Screens.clickInWindows("10 minut przed");
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            assertEquals(name, at.minusMinutes(10).getMillis(), alarm.getTriggerAtMs());
            // The 11:50 alarm is fired by hand, and its broadcast posts a notification whose
            // content intent is sent below.
            shadowOf(alarms).fireAlarm(alarm);
            Screens.idle();
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
            Screens.idle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The activity named by the opened intent is started with that intent, so it shows the
            // event's details.
            Activity details = Screens.start(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
            // The details must show the typed value and the event time 12:00.
            assertTrue(name + ": " + joined(details), joined(details).contains("|" + kind[2] + "|") && joined(details).contains("godz. 12:00"));

            // Deleting the event takes its reminder with it.
            list.findViewById(R.id.more_button).performClick();
            Screens.idle();
            Screens.clickInWindows("Usuń");
            // Deleting the event from its row menu cancels its alarm, leaving none scheduled.
            assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
            // Notifications are cleared so that the next kind's get(0) reads its own notification.
            notifications.cancelAll();
            details.finish();
            list.finish();
        }
    }

    @Test
    public void shoppingListAddTickEditDelete() {
        Activity organizer = openOrganizer();
        Activity list = openCategory(organizer, "Zakupy");
        list.findViewById(R.id.fab).performClick();
        Activity form = Screens.follow(list);
        // An empty product name is refused with its message, and the form stays open.
        save(form);
        assertTrue(joined(form).contains("Wpisz nazwę produktu"));
        type(form, R.id.name, "Pieluchy");
        save(form);
        assertTrue(joined(list).contains("Pieluchy"));
        assertEquals("1", count(organizer, "Zakupy"));
        // The tick stays after the list is closed and reopened.
        list.findViewById(R.id.check_box).performClick();
        Screens.idle();
        list.finish();
        list = openCategory(organizer, "Zakupy");
        assertTrue(((CheckBox) list.findViewById(R.id.check_box)).isChecked());
        list.findViewById(R.id.more_button).performClick();
        Screens.idle();
        // "Edytuj" in the row menu opens the form filled with the current name.
        Screens.clickInWindows("Edytuj");
        form = Screens.follow(list);
        assertEquals("Pieluchy", ((TextView) form.findViewById(R.id.name)).getText().toString());
        type(form, R.id.name, "Chusteczki");
        save(form);
        assertTrue(joined(list).contains("Chusteczki"));
        assertFalse(joined(list).contains("Pieluchy"));
        list.findViewById(R.id.more_button).performClick();
        Screens.idle();
        // Deleting the only product brings the tile count back to 0.
        Screens.clickInWindows("Usuń");
        assertFalse(joined(list).contains("Chusteczki"));
        assertEquals("0", count(organizer, "Zakupy"));
    }

    @Test
    public void vaccinationCalendarTickAddEditDeleteAndReset() {
        Activity organizer = openOrganizer();
        Activity list = openCategory(organizer, "Kalendarz Szczepień");
        // Month 1 has only obligatory vaccinations: no "Dodatkowe" header under it.
        assertTrue(joined(list), joined(list).contains("|Obowiązkowe|Gruźlica (BCG)|WZW typu B – 1. dawka|Obowiązkowe|Błonica"));
        // The calendar starts with 26 built-in vaccinations.
        assertEquals("26", count(organizer, "Kalendarz Szczepień"));
        rowOf(list, "Gruźlica").findViewById(R.id.check_box).performClick();
        Screens.idle();

        list.findViewById(R.id.fab).performClick();
        Activity form = Screens.follow(list);
        save(form);
        assertTrue(joined(form).contains("Wpisz nazwę szczepienia"));
        type(form, R.id.name, "Ospa");
        ((Spinner) form.findViewById(R.id.month_spinner)).setSelection(3);
        ((Spinner) form.findViewById(R.id.type_spinner)).setSelection(2);
        Screens.idle();
        save(form);
        assertTrue(joined(list), joined(list).contains("|Dodatkowe|Meningokoki typu B – 2. dawka|Ospa|"));
        assertEquals("27", count(organizer, "Kalendarz Szczepień"));
        // Taps "POKAŻ" in an open window and lets a second pass before the row menu is used.
        Screens.clickInWindows("POKAŻ");
        Screens.idleFor(1);

        rowOf(list, "Ospa").findViewById(R.id.more_button).performClick();
        Screens.idle();
        Screens.clickInWindows("Edytuj");
        form = Screens.follow(list);
        type(form, R.id.name, "Ospa wietrzna – 0. dawka");
        save(form);
        assertTrue(joined(list), joined(list).contains("|Ospa wietrzna – 0. dawka|"));
        // Matches on a shorter part of the renamed text, which is enough to find its row.
        rowOf(list, "Ospa wietrzna – 0.").findViewById(R.id.more_button).performClick();
        Screens.idle();
        Screens.clickInWindows("Usuń");
        assertFalse(joined(list).contains("– 0. dawka"));
        // Deleting the added vaccination brings the count back to 26.
        assertEquals("26", count(organizer, "Kalendarz Szczepień"));

        list.finish();
        list = openCategory(organizer, "Kalendarz Szczepień");
        // The tick on "Gruźlica" was stored and is still there after reopening.
        assertTrue(((CheckBox) rowOf(list, "Gruźlica").findViewById(R.id.check_box)).isChecked());
        shadowOf(list).clickMenuItem(R.id.toolbar_more_button);
        Screens.idle();
        Screens.clickInWindows("Przywróć domyślne");
        // The reset asks for confirmation with "PRZYWRÓĆ". It clears the tick and keeps the 26
        // built-in entries.
        Screens.clickInWindows("PRZYWRÓĆ");
        assertFalse(((CheckBox) rowOf(list, "Gruźlica").findViewById(R.id.check_box)).isChecked());
        assertEquals("26", count(organizer, "Kalendarz Szczepień"));
    }
}
