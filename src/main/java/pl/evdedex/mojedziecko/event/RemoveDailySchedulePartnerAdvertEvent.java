package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) when the partner advert row of the daily schedule could not be shown; the list drops it.
 */
public class RemoveDailySchedulePartnerAdvertEvent {

    public RemoveDailySchedulePartnerAdvertEvent() {}

}
