package pl.evdedex.mojedziecko.event;

/**
 * Posted when the moments partner advert could not be loaded; the list drops its row.
 */
public class PartnerAddFailedToLoadEvent {

    public PartnerAddFailedToLoadEvent() {}

}
