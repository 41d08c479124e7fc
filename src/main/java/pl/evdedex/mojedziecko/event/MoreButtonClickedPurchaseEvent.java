/*
 * Pairs a PurchaseDto, held in a field named event, with a View. Both are fixed at construction
 * and exposed through getters.
 */
package pl.evdedex.mojedziecko.event;

import android.view.View;

import pl.evdedex.mojedziecko.dto.PurchaseDto;

public class MoreButtonClickedPurchaseEvent {

    private PurchaseDto event;
    private View view;

    public MoreButtonClickedPurchaseEvent(PurchaseDto event, View view) {
        this.event = event;
        this.view = view;
    }

    public PurchaseDto getEvent() {
        return event;
    }

    public View getView() {
        return view;
    }

}
