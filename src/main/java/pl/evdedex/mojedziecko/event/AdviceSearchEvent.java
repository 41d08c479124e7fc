/*
 * Wraps one AdviceListAdapter reference, stored as passed with no setter, so any receiver gets
 * that same adapter instance.
 */
package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.adapter.AdviceListAdapter;

public class AdviceSearchEvent {

    private AdviceListAdapter adviceListAdapter;

    public AdviceSearchEvent(AdviceListAdapter adviceListAdapter) {
        this.adviceListAdapter = adviceListAdapter;
    }

    public AdviceListAdapter getAdviceListAdapter() {
        return adviceListAdapter;
    }
}
