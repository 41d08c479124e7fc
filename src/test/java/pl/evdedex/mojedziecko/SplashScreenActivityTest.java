/*
 * Checks how the launcher routes: the MAIN/LAUNCHER activity must be SplashScreenActivity, which
 * finishes at once and queues the next screen. What SettingsService holds decides the target,
 * StartActivity at first and MainActivity once setFirstLaunchApp(true) is stored. The second test
 * covers the dashboard's own guard, which sends the user back when the data are missing and stays
 * when the welcome screen sent it there.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.mojedziecko.service.SettingsService;

/** The launcher's routing: welcome screen until the child's data were saved once, then the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Returns the short class name of the screen the splash queued.
     */
    private static String routeFromSplash() {
        Activity splash = Screens.startLauncher();
        assertTrue(splash instanceof SplashScreenActivity);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            // The default of true makes an intent without the extra fail, so the dashboard is
            // always opened with the welcome screen turned off.
            assertFalse(next.getBooleanExtra(MainActivity.EXTRA_KEY_SHOW_WELCOME_SCREEN, true));
        }
        return next.getComponent().getShortClassName();
    }

    @Test
    public void routesByTheSavedChildData() {
        SettingsService settings = MojeDzieckoApplication.getInstance().settings;
        assertEquals(".StartActivity", routeFromSplash());
        // The splash stores its date even on a run that goes to the welcome screen.
        assertTrue(settings.getLastSpalshScreenDate() != null);

        // A birth date alone (e.g. imported from the pregnancy app) is not a saved form.
        settings.setChildBirthDate(new DateTime().minusMonths(2));
        assertEquals(".StartActivity", routeFromSplash());

        // Only this stored flag switches the route to the dashboard.
        settings.setFirstLaunchApp(true);
        assertEquals(".MainActivity", routeFromSplash());
    }

    @Test
    public void dashboardSendsBackToTheWelcomeScreenWhileDataIsMissing() {
        // Created only: Android does not resume an activity that finished in onCreate.
        Activity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        // With no saved data, MainActivity finishes in onCreate and queues StartActivity.
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        // Coming from the welcome screen it stays, and shows the default name.
        main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_KEY_SHOW_WELCOME_SCREEN, false));
        assertFalse(main.isFinishing());
        // No child name or birth date was stored, so the age line uses the default name and 0
        // months.
        assertEquals("Dziecko skończyła 0 miesięcy",
                ((android.widget.TextView) main.findViewById(R.id.dashboard_child_age)).getText().toString());
        Intent consent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), consent.getComponent().getClassName());
        // The consent screen is the only intent queued, so nothing else was opened next to it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
