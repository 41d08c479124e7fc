package pl.evdedex.mojedziecko.event;

/**
 * Asks the organizer lists and the categories tab to reload; carries no data.
 */
public class ReloadEvents {

    public ReloadEvents() {}

}
