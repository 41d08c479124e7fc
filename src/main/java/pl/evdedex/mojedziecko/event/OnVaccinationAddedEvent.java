package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.model.organizer.Vaccination;

/**
 * Carries the vaccination just added, so that the calendar can point at it.
 */
public class OnVaccinationAddedEvent {

    private Vaccination vaccination;

    public OnVaccinationAddedEvent(Vaccination vaccination) {
        this.vaccination = vaccination;
    }

    public Vaccination getVaccination() {
        return vaccination;
    }

}
