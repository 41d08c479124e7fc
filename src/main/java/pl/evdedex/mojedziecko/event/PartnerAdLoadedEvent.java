package pl.evdedex.mojedziecko.event;

/**
 * Posted when the moments partner advert has loaded for the first time.
 */
public class PartnerAdLoadedEvent {

    public PartnerAdLoadedEvent() {}

}
