package pl.evdedex.mojedziecko.event;

/**
 * Asks the daily schedule to reload its events; carries no data.
 */
public class ReloadDailyScheduleEvents {

    public ReloadDailyScheduleEvents() {}

}
