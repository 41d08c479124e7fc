/*
 * Manages purchase rows in the injected Realm: listing and counting them, inserting with a
 * generated id, renaming, toggling the checked flag and deleting by id. Every write runs in
 * executeTransaction and finds the row by id before changing it. The insert draws its id from
 * setUniqueId inside that same transaction.
 */
package pl.evdedex.mojedziecko.dao;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dto.PurchaseDto;
import pl.evdedex.mojedziecko.model.organizer.Purchase;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerPurchaseDao {

    @Inject
    Realm realmDatabase;

    private static final String PRIMARY_KEY_FIELD = "id";

    public OrganizerPurchaseDao() {
        Injector.inject(this);
    }

    public RealmResults<Purchase> findAllPurchases() {
        return realmDatabase.where(Purchase.class).findAll();
    }

    public int getCategoryEventsNumber() {
        // Counts all purchase rows with no filter, so the result equals findAllPurchases().size().
        return realmDatabase.where(Purchase.class).findAll().size();
    }

    public void insert(final Purchase event) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Any id already on the purchase is replaced by the next one after the current
                // maximum.
                event.setId(setUniqueId());
                realm.insert(event);
            }
        });
    }

    public void delete(final long id) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Purchase purchase = findPurchaseById(id);
                purchase.deleteFromRealm();
            }
        });
    }

    public void update(final PurchaseDto eventDto) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Purchase purchase = findPurchaseById(eventDto.getId());
                // Only the name is copied from the DTO; the checked flag is changed only through
                // updateEventChecked.
                purchase.setName(eventDto.getName());
                realmDatabase.insertOrUpdate(purchase);
            }
        });
    }

    public void updateEventChecked(final PurchaseDto eventDto) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Purchase purchase = findPurchaseById(eventDto.getId());
                purchase.setChecked(eventDto.isChecked());
                realmDatabase.insertOrUpdate(purchase);
            }
        });
    }

    public Purchase findPurchaseById(long id) {
        // Returns null when no purchase has that id.
        return realmDatabase.where(Purchase.class).equalTo(PRIMARY_KEY_FIELD, id).findFirst();
    }


    // Next id is one above the current maximum
    private long setUniqueId() {
        Number maxId = realmDatabase.where(Purchase.class).max(PRIMARY_KEY_FIELD);
        // An empty table yields a null maximum, so ids start at 1; after ids 1 to 4, the next is
        // 5.
        if (maxId == null) {
            return 1;
        } else {
            return maxId.longValue() + 1;
        }
    }
}
