/*
 * Listens to the checkbox of one vaccination and writes the new checked state through
 * OrganizerVaccinationService. Unlike the event listener it posts nothing, so no list is told from
 * here to redraw.
 */
package pl.evdedex.mojedziecko.listener;

import android.widget.CompoundButton;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Ticks one vaccination as done (or not).
 */
public class OrganizerVaccinationCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    @Inject
    OrganizerVaccinationService vaccinationService;

    private Vaccination vaccination;

    public OrganizerVaccinationCheckBoxListener(Vaccination vaccination) {
        Injector.inject(this);
        this.vaccination = vaccination;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Built from the vaccination given at construction; only the checked flag is changed
        // before it is passed to the service.
        VaccinationDto vaccinationDto = EventConverterToDto.convertVaccinationToDto(vaccination);
        vaccinationDto.setChecked(isChecked);
        vaccinationService.updateEventChecked(vaccinationDto);
    }
}
