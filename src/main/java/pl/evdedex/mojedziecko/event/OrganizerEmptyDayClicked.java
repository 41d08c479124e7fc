package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) when the empty-today row of a category list was tapped.
 */
public class OrganizerEmptyDayClicked {

    public OrganizerEmptyDayClicked() {}

}
