package pl.evdedex.mojedziecko.event;

import android.view.View;

import pl.evdedex.mojedziecko.dto.VaccinationDto;

/**
 * Carries the vaccination whose "more" button was clicked, together with the clicked view.
 */
public class MoreButtonClickedVaccinationEvent {

    private VaccinationDto event;
    private View view;

    public MoreButtonClickedVaccinationEvent(VaccinationDto event, View view) {
        this.event = event;
        this.view = view;
    }

    public VaccinationDto getEvent() {
        return event;
    }

    public View getView() {
        return view;
    }

}
