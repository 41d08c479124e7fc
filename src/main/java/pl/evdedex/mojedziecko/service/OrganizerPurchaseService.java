/*
 * Thin layer over the purchase store. Each method passes its arguments to the matching store call
 * and returns the result unchanged, with no checks or conversion of its own.
 */
package pl.evdedex.mojedziecko.service;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao;
import pl.evdedex.mojedziecko.dto.PurchaseDto;
import pl.evdedex.mojedziecko.model.organizer.Purchase;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerPurchaseService {

    @Inject
    OrganizerPurchaseDao purchaseDao;

    /**
     * The store field is filled by the injector here, before any method can use it.
     */
    public OrganizerPurchaseService() {
        Injector.inject(this);
    }

    public RealmResults<Purchase> findAllPurchases() {
        return purchaseDao.findAllPurchases();
    }

    public int getCategoryEventsNumber() {
        return purchaseDao.getCategoryEventsNumber();
    }

    public void insert(Purchase purchase) {
        purchaseDao.insert(purchase);
    }

    public void update(PurchaseDto purchaseDto) {
        purchaseDao.update(purchaseDto);
    }

    public void updateEventChecked(PurchaseDto purchaseDto) {
        purchaseDao.updateEventChecked(purchaseDto);
    }

    public void delete(long eventId) {
        purchaseDao.delete(eventId);
    }
}
