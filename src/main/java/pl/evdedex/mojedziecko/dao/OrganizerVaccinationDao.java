/*
 * Holds the vaccination schedule in the injected Realm, where header rows flagged isHeader and
 * grouped by month and isHeaderObligatory sit in the same table as the vaccinations themselves.
 * Unlike the category store, nothing is seeded at construction. Callers load the JSON list with
 * insertVaccinationsFromJson, clear everything with deleteAllEvents, or remove only headers with
 * deleteAllHeaders. Writes run in executeTransaction, and single-row edits look the row up by id
 * first.
 */
package pl.evdedex.mojedziecko.dao;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.OrganizerJsonHelper;

public class OrganizerVaccinationDao {

    @Inject
    Realm realmDatabase;

    private static final String PRIMARY_KEY_FIELD = "id";
    private static final String MONTH_FIELD = "month";
    private static final String IS_HEADER_FIELD = "isHeader";
    private static final String IS_HEADER_OBLIGATORY = "isHeaderObligatory";

    public OrganizerVaccinationDao() {
        Injector.inject(this);
    }

    public RealmResults<Vaccination> findAllVaccinations() {
        return realmDatabase.where(Vaccination.class).findAll();
    }

    public void insertVaccinationsFromJson() {
        // The JSON text is read before the transaction opens, so only the Realm writes happen
        // inside it.
        final String vaccinations = OrganizerJsonHelper.getVaccinationsFromJson(MojeDzieckoApplication.getInstance());
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(Realm realm) {
                realm.createAllFromJson(Vaccination.class, vaccinations);
            }
        });
    }

    public int getCategoryEventsNumber() {
        // Header rows are excluded, so only actual vaccinations are counted.
        return realmDatabase.where(Vaccination.class).equalTo(IS_HEADER_FIELD, false).findAll().size();
    }

    public void updateEvent(final VaccinationDto eventDto) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Name, month and obligatory flag are copied from the DTO; the checked flag is
                // kept and changes only through updateEventChecked.
                Vaccination vaccination = findVaccinationById(eventDto.getId());
                vaccination.setName(eventDto.getName());
                vaccination.setMonth(eventDto.getMonth());
                vaccination.setObligatory(eventDto.isObligatory());
                realmDatabase.insertOrUpdate(vaccination);
            }
        });
    }

    public void updateEventChecked(final VaccinationDto eventDto) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Vaccination vaccination = findVaccinationById(eventDto.getId());
                vaccination.setChecked(eventDto.isChecked());
                realmDatabase.insertOrUpdate(vaccination);
            }
        });
    }

    public Vaccination findVaccinationById(long id) {
        return realmDatabase.where(Vaccination.class).equalTo(PRIMARY_KEY_FIELD, id).findFirst();
    }

    public void insert(final Vaccination event) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The id comes from setUniqueId inside the transaction and replaces any id the
                // caller set.
                event.setId(setUniqueId());
                realm.insert(event);
            }
        });
    }

    public void deleteEvent(final long id) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Vaccination vaccination = findVaccinationById(id);
                vaccination.deleteFromRealm();
            }
        });
    }

    public void deleteAllEvents() {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every Vaccination row, headers included.
                realmDatabase.delete(Vaccination.class);
            }
        });
    }

    public int findNumberOfHeadersByMonth(int month, boolean isObligatory) {
        // Counts headers that match both the month and the obligation flag, so month 2 with
        // isObligatory true counts only obligatory headers for month 2; a result of 0 means no
        // such header exists yet.
        return realmDatabase.where(Vaccination.class)
                .equalTo(IS_HEADER_FIELD, true)
                .equalTo(IS_HEADER_OBLIGATORY, isObligatory)
                .equalTo(MONTH_FIELD, month)
                .findAll().size();
    }

    public void deleteAllHeaders() {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Scans all vaccinations and deletes only those whose isHeader() is true; all
                // other rows stay.
                RealmResults<Vaccination> vaccinations = findAllVaccinations();
                for (Vaccination vaccination : vaccinations) {
                    if (vaccination.isHeader()) {
                        vaccination.deleteFromRealm();
                    }
                }
            }
        });
    }

    // Next id is one above the current maximum
    private long setUniqueId() {
        Number maxId = realmDatabase.where(Vaccination.class).max(PRIMARY_KEY_FIELD);
        // A null maximum means the table is empty, so the first id is 1; with ids up to 12, the
        // next is 13.
        if (maxId == null) {
            return 1;
        } else {
            return maxId.longValue() + 1;
        }
    }
}
