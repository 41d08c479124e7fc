/*
 * Starts the dashboard for a child born four months and three days ago and clicks each named entry
 * in turn. For each, it checks that the started intent targets the expected screen class with
 * month 5 in "content_month_key", and that the screen stays open once started.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.evdedex.mojedziecko.service.SettingsService;

/** The dashboard: each entry opens its screen on the child's month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    @Test
    public void entriesOpenTheirScreens() {
        SettingsService settings = MojeDzieckoApplication.getInstance().settings;
        settings.setChildName("Ola");
        settings.setChildBirthDate(new DateTime().minusMonths(4).minusDays(3));
        settings.setFirstLaunchApp(true);
        settings.setMomentsTutorialSeen(true);
        settings.setOrganizerTutorialSeen(true);
        Screens.installProviders();
        Activity main = Screens.startLauncher();
        main = Screens.follow(main);
        // Taking the consent intent off the queue here leaves each later click's intent as the
        // next one.
        assertEquals(ConsentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String[] entries = {"Rozwój", "Dieta", "Pielęgnacja", "Pomiary i centyle", "Momenty", "Organizer",
                "Porady lekarza", "Ustawienia"};
        Class<?>[] screens = {DevelopmentActivity.class, DietActivity.class, CareActivity.class,
                CentileChartActivity.class, MomentsActivity.class, OrganizerActivity.class,
                AdviceSearchActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Screens.click(main, entries[i]);
            // peek leaves the intent queued, so follow can still start it.
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertEquals(entries[i], screens[i].getName(), next.getComponent().getClassName());
            assertEquals(5, next.getIntExtra("content_month_key", 0));
            Activity screen = Screens.follow(main);
            // The entry name is the failure message, naming the screen that closed itself.
            assertFalse(entries[i], screen.isFinishing());
        }
    }
}
