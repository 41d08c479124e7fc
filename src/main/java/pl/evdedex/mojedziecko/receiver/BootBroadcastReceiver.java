package pl.evdedex.mojedziecko.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.evdedex.mojedziecko.asynctasks.AddNotificationsAsync;

/**
 * Alarms are lost when the device restarts, so after boot the stored organizer reminders are
 * scheduled again.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        new AddNotificationsAsync(goAsync()).execute();
    }
}
