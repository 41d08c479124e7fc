package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) after a reminder of an event was set or removed from a category list.
 */
public class ReloadDailyScheduleEventNotification {

    public ReloadDailyScheduleEventNotification() {}

}
