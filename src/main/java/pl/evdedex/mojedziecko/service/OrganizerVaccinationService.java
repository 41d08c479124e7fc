/*
 * Pass-through layer over the vaccination store. Each method hands its arguments straight to one
 * store call, so the JSON import, the header counts and the deletes all run in the store.
 */
package pl.evdedex.mojedziecko.service;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao;
import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerVaccinationService {

    @Inject
    OrganizerVaccinationDao vaccinationDao;

    public OrganizerVaccinationService() {
        Injector.inject(this);
    }

    public RealmResults<Vaccination> findAllVaccinations() {
        return vaccinationDao.findAllVaccinations();
    }

    public int getCategoryEventsNumber() {
        return vaccinationDao.getCategoryEventsNumber();
    }

    public void insert(Vaccination vaccination) {
        vaccinationDao.insert(vaccination);
    }

    /**
     * Forwards to the store's updateEvent, whose name differs from this method's.
     */
    public void update(VaccinationDto vaccinationDto) {
        vaccinationDao.updateEvent(vaccinationDto);
    }

    public void updateEventChecked(VaccinationDto vaccinationDto) {
        vaccinationDao.updateEventChecked(vaccinationDto);
    }

    public void deleteEvent(long eventId) {
        vaccinationDao.deleteEvent(eventId);
    }

    public void deleteAllEvents() {
        vaccinationDao.deleteAllEvents();
    }

    /**
     * Returns whatever count the store reports for the given month and checked flag.
     */
    public int findNumberOfHeadersByMonth(int monthId, boolean isChecked) {
        return vaccinationDao.findNumberOfHeadersByMonth(monthId, isChecked);
    }

    public void deleteAllHeaders() {
        vaccinationDao.deleteAllHeaders();
    }

    public void insertVaccinationsFromJson() {
        vaccinationDao.insertVaccinationsFromJson();
    }
}
