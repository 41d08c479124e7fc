package pl.evdedex.mojedziecko.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.evdedex.mojedziecko.asynctasks.AddNotificationsAsync;

/**
 * Alarms are lost when the application is updated, so afterwards the stored organizer reminders
 * are scheduled again.
 */
public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }
        new AddNotificationsAsync(goAsync()).execute();
    }
}
