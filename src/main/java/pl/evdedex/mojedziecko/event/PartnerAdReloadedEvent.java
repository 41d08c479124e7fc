package pl.evdedex.mojedziecko.event;

/**
 * Posted when the moments partner advert has loaded again (a refreshed ad).
 */
public class PartnerAdReloadedEvent {

    public PartnerAdReloadedEvent() {}

}
