package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) when the number of shopping-list items changed; the categories tab refreshes its counts.
 */
public class ReloadPurchaseNumber {

    public ReloadPurchaseNumber() {}

}
