/*
 * Tests SettingsService without the injector. restarted() builds a fresh instance over the same
 * stored preferences, so a value set on one instance and read on a later one proves it was
 * persisted. The first test walks through the defaults of a fresh install and then each setter.
 * The second covers month content and advert config, which read a bundled copy until another copy
 * is stored.
 */
package pl.evdedex.mojedziecko.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.model.MonthItem;

/** SettingsService: what a fresh install reads, what is kept across a restart, and the bundled fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class SettingsServiceTest {

    /** A new instance over the same file, as after a restart of the application. */
    private static SettingsService restarted() {
        // The test fills only application and gson, setting the fields directly from the same
        // package.
        SettingsService settings = new SettingsService();
        settings.application = MojeDzieckoApplication.getInstance();
        settings.gson = new Gson();
        return settings;
    }

    @Test
    public void valuesAndTheirFallbacks() {
        SettingsService settings = restarted();
        assertFalse(settings.isFirstAppLaunch());
        assertNull(settings.getChildName());
        assertNull(settings.getChildBirthDate());
        assertTrue(settings.childIsGirl());
        // -1 is the unset value for the birth week and for the accounts permission status. A
        // stored 0 below must therefore come back as 0 and not be read as missing.
        assertEquals(-1, (int) settings.getChildBirthWeek());
        assertEquals(-1, settings.getPermissionGetAccountsStatus());
        // Notification switches default to enabled for each key. A key that was never set, such as
        // care below, still reads true after another key is turned off.
        assertTrue(settings.isNotificationEnabled("development"));
        // No stored launch date reads as now, without storing it.
        assertTrue(new DateTime().getMillis() - settings.getLastLaunchDate().getMillis() < 60000);

        // A fixed birth date, so that the launch date set three days after it compares exactly
        // after the restart.
        DateTime birth = new DateTime(2024, 3, 1, 0, 0);
        settings.setFirstLaunchApp(true);
        settings.setChildName("Ola");
        settings.setChildIsGirl(false);
        settings.setChildBirthDate(birth);
        settings.setChildBirthWeek(0);
        settings.setPermissionGetAccountsKey(2);
        settings.setNotificationEnabled("development", false);
        settings.setLastLaunchDate(birth.plusDays(3));

        SettingsService again = restarted();
        assertTrue(again.isFirstAppLaunch());
        assertEquals("Ola", again.getChildName());
        assertFalse(again.childIsGirl());
        assertEquals(birth, again.getChildBirthDate());
        assertEquals(0, (int) again.getChildBirthWeek());
        assertEquals(2, again.getPermissionGetAccountsStatus());
        assertFalse(again.isNotificationEnabled("development"));
        assertTrue(again.isNotificationEnabled("care"));
        assertEquals(birth.plusDays(3), again.getLastLaunchDate());
    }

    @Test
    public void contentFallsBackToTheBundledCopyUntilAnotherIsStored() {
        SettingsService settings = restarted();
        // Nothing is stored yet, so month 5 comes from the bundled content, which has diet
        // sections.
        MonthItem bundled = settings.getMonthItem(5);
        assertFalse(bundled.getSections(ContentCategoryType.DIET).isEmpty());
        assertNull(settings.getMonthItem(13));
        assertFalse(settings.getDoctorAdvices().getAdvicesNames().isEmpty());

        MonthItem served = new Gson().fromJson("{\"development\":[{\"index\":1,\"title\":\"Nowe\"}]}", MonthItem.class);
        settings.setMonthItem(served, 5);
        // Storing null after a served item leaves the served item in place, as the restarted read
        // shows.
        settings.setMonthItem(null, 5);
        MonthItem stored = restarted().getMonthItem(5);
        assertEquals("Nowe", stored.getSections(ContentCategoryType.DEVELOPMENT).get(0).getTitle());
        // The stored copy has no diet sections, so the served item replaces the bundled month
        // instead of being merged into it.
        assertTrue(stored.getSections(ContentCategoryType.DIET).isEmpty());

        // No advert config, an empty one or none stored: no advert for that range.
        assertNull(settings.getAdvertConfig("4", "8"));
        settings.setAdvertConfig("4", "8", null);
        assertNull(settings.getAdvertConfig("4", "8"));
    }
}
