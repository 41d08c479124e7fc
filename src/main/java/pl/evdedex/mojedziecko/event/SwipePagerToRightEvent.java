package pl.evdedex.mojedziecko.event;

/**
 * Asks the new-moment pager to go on to the description page.
 */
public class SwipePagerToRightEvent {
    public SwipePagerToRightEvent() {
    }
}
