package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) after an organizer event was added, edited or deleted; carries no data.
 */
public class ReloadAllEvents {

    public ReloadAllEvents() {}

}
