package pl.evdedex.mojedziecko.event;

/**
 * Asks the daily schedule to scroll to today's row; carries no data.
 */
public class ScrollToCurrentDayEvent {

    public ScrollToCurrentDayEvent() {}

}
