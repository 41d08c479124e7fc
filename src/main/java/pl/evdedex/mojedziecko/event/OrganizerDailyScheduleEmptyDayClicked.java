package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) when the empty-today row of the daily schedule was tapped.
 */
public class OrganizerDailyScheduleEmptyDayClicked {

    public OrganizerDailyScheduleEmptyDayClicked() {}

}
