package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) when the partner advert row of a category list could not be shown; the list drops it.
 */
public class RemovePartnerAdvertEvent {

    public RemovePartnerAdvertEvent() {}

}
