package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) after an event edited from the daily schedule; the schedule reloads its list.
 */
public class ReloadAllDailyScheduleEvents {

    public ReloadAllDailyScheduleEvents() {}

}
