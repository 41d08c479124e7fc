package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) when the vaccination calendar changed; the categories tab refreshes its counts.
 */
public class ReloadVaccinationNumber {

    public ReloadVaccinationNumber() {}

}
