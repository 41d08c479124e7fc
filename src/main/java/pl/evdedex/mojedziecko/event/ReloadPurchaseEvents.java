package pl.evdedex.mojedziecko.event;

/**
 * Posted (sticky) after a shopping-list item was added; the shopping list reloads.
 */
public class ReloadPurchaseEvents {

    public ReloadPurchaseEvents() {}

}
