package pl.evdedex.mojedziecko.asynctasks;

import android.content.BroadcastReceiver;
import android.os.AsyncTask;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dao.OrganizerNotificationDao;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.notifications.LocalNotificationManager;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.Ln;

/**
 * Schedules every stored organizer reminder again, off the main thread. Started from a broadcast
 * receiver, it keeps the broadcast alive until it is done.
 */
public class AddNotificationsAsync extends AsyncTask<Void, Void, Integer> {

    @Inject OrganizerNotificationDao notificationDao;
    @Inject LocalNotificationManager localNotificationManager;

    private final BroadcastReceiver.PendingResult pendingResult;

    public AddNotificationsAsync(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Injected here, so that the database is opened on this thread.
        Injector.inject(this);
        int count = 0;
        for (EventNotification eventNotification : notificationDao.findAll()) {
            localNotificationManager.addOrganizerNotification(eventNotification);
            count++;
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        Ln.d("[AddNotificationsAsync] reminders scheduled again: " + count);
        if (pendingResult != null) {
            pendingResult.finish();
        }
    }
}
