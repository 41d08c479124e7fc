/*
 * Stores the organizer's categories in the injected Realm and returns them as one result set. The
 * constructor injects the Realm first, then seeds the table from OrganizerJsonHelper's category
 * JSON only when it is empty, so later instances add no copies.
 */
package pl.evdedex.mojedziecko.dao;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.model.organizer.Category;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.OrganizerJsonHelper;

public class OrganizerCategoryDao {

    @Inject
    Realm realmDatabase;

    public OrganizerCategoryDao() {
        // Must run first, because the seeding step below queries realmDatabase, which member
        // injection sets.
        Injector.inject(this);
        insertCategoriesIfNeeded();
    }

    public RealmResults<Category> findAllCategories() {
        return realmDatabase.where(Category.class).findAll();
    }

    private void insertCategoriesIfNeeded() {
        if (findAllCategories().size() == 0) {
            final String categories = OrganizerJsonHelper.getCategoriesFromJson(MojeDzieckoApplication.getInstance());
            realmDatabase.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.createAllFromJson(Category.class, categories);
                }
            });
        }
    }
}
