/*
 * Checks the push path from message to dashboard. onMessageReceived posts a notification for a
 * message with a title, text and link, and none for a message holding only an image. The
 * notification's content intent starts MainActivity with the link and title as PushCustomData.
 * Starting MainActivity with that intent must then fire a view intent for the link while the
 * dashboard stays open. Settings and the package manager are prepared first, so the dashboard can
 * start and the link has an activity to resolve to.
 */
package pl.evdedex.mojedziecko.firebase.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.mojedziecko.MainActivity;
import pl.evdedex.mojedziecko.Screens;
import pl.evdedex.mojedziecko.model.PushCustomData;
import pl.evdedex.mojedziecko.service.SettingsService;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushShowsANotificationWhoseTapOpensTheDashboardWithItsLink() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SettingsService settings = Screens.settings();
        settings.setChildName("Ola");
        settings.setChildBirthDate(new DateTime().minusMonths(2));
        settings.setFirstLaunchApp(true);
        String url = "https://www.content.example/artykul";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser entry is registered for exactly this view intent of the link, so starting it
        // can resolve to an activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);

        Bundle data = new Bundle();
        data.putString("title", "Nowy artykuł");
        data.putString("msg", "Jak usypiać niemowlę");
        data.putString("url", url);
        // setupService creates the service and runs its onCreate.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        // Neither title, text nor link: nothing is shown.
        Bundle empty = new Bundle();
        empty.putString("img", "https://www.content.example/a.jpg");
        service.onMessageReceived(new RemoteMessage(empty));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first message produced a notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nowy artykuł", shadowOf(notification).getContentTitle().toString());
        assertEquals("Jak usypiać niemowlę", shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        // Idling lets the sent pending intent start its activity before the started activities are
        // read.
        Screens.idle();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        // The link and the title travel in the PushCustomData extra, not as plain string extras.
        PushCustomData push = tapped.getParcelableExtra(MainActivity.EXTRA_KEY_PUSH_CUSTOM_DATA);
        assertEquals(url, push.getContentUrl());
        assertEquals("Nowy artykuł", push.getTitle());

        Activity main = Screens.start(MainActivity.class, tapped);
        Intent opened = null;
        // Every started activity is drained and the last view intent is kept, so other starts made
        // by the dashboard do not affect the check.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                opened = next;
            }
        }
        assertNotNull(opened);
        assertEquals(url, opened.getDataString());
        // Opening the link does not finish the dashboard.
        assertTrue(!main.isFinishing());
    }
}
