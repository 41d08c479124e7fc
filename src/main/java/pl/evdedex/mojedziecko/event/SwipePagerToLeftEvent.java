package pl.evdedex.mojedziecko.event;

/**
 * Asks the new-moment pager to go back to the photo page.
 */
public class SwipePagerToLeftEvent {
    public SwipePagerToLeftEvent() {
    }
}
