package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) after an organizer event was ticked as done or unticked; the lists redraw.
 */
public class CheckBoxCheckedEvent {

    public CheckBoxCheckedEvent() {}

}
