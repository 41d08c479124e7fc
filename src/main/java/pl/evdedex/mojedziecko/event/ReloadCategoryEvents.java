package pl.evdedex.mojedziecko.event;

/**
 * Asks the list of one category's events to reload; carries no data.
 */
public class ReloadCategoryEvents {

    public ReloadCategoryEvents() {}

}
