package pl.evdedex.mojedziecko.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Sets and cancels wake-up alarms through the system AlarmManager.
 */
public class AlarmService {

    @Inject MojeDzieckoApplication application;

    public AlarmService() {
        Injector.inject(this);
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Fires the operation at the given wall-clock time, waking the device if needed. An alarm
     * with an equal PendingIntent is replaced.
     */
    public void setAlarm(long triggerAtMillis, PendingIntent operation) {
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }

    public void cancelAlarm(PendingIntent operation) {
        getAlarmManager().cancel(operation);
        operation.cancel();
    }
}
