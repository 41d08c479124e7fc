/*
 * Reads and writes the organizer's user events in the injected Realm, covering counting, lookup by
 * id or category, inserting, updating from a UserEventDto and deleting. Each write runs inside
 * executeTransaction. Inserts take the next id from setUniqueId inside that same transaction, so
 * the maximum read and the insert commit together. Updates and deletes first look the row up by id
 * and then change or remove that managed object. Week and month header rows share the UserEvent
 * table, which is why the category count filters them out.
 */
package pl.evdedex.mojedziecko.dao;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerEventDao {

    @Inject
    Realm realmDatabase;

    private static final String PRIMARY_KEY_FIELD = "id";
    private static final String CATEGORY_PRIMARY_KEY_FIELD = "categoryId";
    private static final String IS_WEEK_HEADER_FIELD = "isWeekHeader";
    private static final String IS_MONTH_HEADER_FIELD = "isMonthHeader";

    public OrganizerEventDao() {
        Injector.inject(this);
    }

    public int getCategoryEventsNumber(int categoryId) {
        // Counts only real events of the category and leaves out rows flagged as week or month
        // headers, so 5 rows with 2 headers give 3.
        RealmQuery<UserEvent> query = realmDatabase.where(UserEvent.class).equalTo(CATEGORY_PRIMARY_KEY_FIELD, categoryId);
        return query.equalTo(IS_WEEK_HEADER_FIELD, false).equalTo(IS_MONTH_HEADER_FIELD, false).findAll().size();
    }

    public void insert(final UserEvent event) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The id is assigned inside the transaction so that the maximum read by
                // setUniqueId and the insert commit as one step; any id already set on the event
                // is overwritten.
                event.setId(setUniqueId());
                realm.insert(event);
            }
        });
    }

    /**
     * Unlike getCategoryEventsNumber, this result includes week and month header rows.
     */
    public RealmResults<UserEvent> findAllCategoryEvents(int categoryID) {
        return realmDatabase.where(UserEvent.class).equalTo(CATEGORY_PRIMARY_KEY_FIELD, categoryID).findAll();
    }

    public UserEvent findEventById(long id) {
        // Returns the first match, or null when no event has that id.
        return realmDatabase.where(UserEvent.class).equalTo(PRIMARY_KEY_FIELD, id).findFirst();
    }

    public RealmResults<UserEvent> findAllEvents() {
        return realmDatabase.where(UserEvent.class).findAll();
    }

    public void update(final UserEventDto eventDto) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every editable field is copied from the DTO onto the managed row, including
                // insert date and notification id, so any field the DTO leaves unset overwrites
                // the stored value.
                UserEvent event = findEventById(eventDto.getId());
                event.setName(eventDto.getName());
                event.setNote(eventDto.getNote());
                event.setDoctorName(eventDto.getDoctorName());
                event.setSpecialization(eventDto.getSpecialization());
                event.setMedicalInstitution(eventDto.getMedicalInstitution());
                event.setAddress(eventDto.getAddress());
                event.setPhone(eventDto.getPhone());
                event.setQuantity(eventDto.getQuantity());
                event.setQuantityLeftBreast(eventDto.getQuantityLeftBreast());
                event.setQuantityRightBreast(eventDto.getQuantityRightBreast());
                event.setDuration(eventDto.getDuration());
                event.setDurationLeftBreast(eventDto.getDurationLeftBreast());
                event.setDurationRightBreast(eventDto.getDurationRightBreast());
                event.setEventDate(eventDto.getEventDate());
                event.setInsertDate(eventDto.getInsertDate());
                event.setChecked(eventDto.isChecked());
                event.setNumberOneChecked(eventDto.isNumberOneChecked());
                event.setNumberTwoChecked(eventDto.isNumberTwoChecked());
                event.setAdvert(eventDto.isAdvert());
                event.setPartnerAdvert(eventDto.isPartnerAdvert());
                event.setNotificationId(eventDto.getNotificationId());
                realmDatabase.insertOrUpdate(event);
            }
        });
    }

    public void updateEventChecked(final UserEventDto eventDto) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only the checked flag changes; every other stored field stays as it is.
                UserEvent event = findEventById(eventDto.getId());
                event.setChecked(eventDto.isChecked());
                realmDatabase.insertOrUpdate(event);
            }
        });
    }

    public void delete(final long id) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserEvent event = findEventById(id);
                event.deleteFromRealm();
            }
        });
    }

    // Next id is one above the current maximum
    private long setUniqueId() {
        Number maxId = realmDatabase.where(UserEvent.class).max(PRIMARY_KEY_FIELD);
        // Realm gives a null maximum for an empty table, so the first id is 1; with ids 3 and 7
        // stored, the next is 8.
        if (maxId == null) {
            return 1;
        } else {
            return maxId.longValue() + 1;
        }
    }
}
