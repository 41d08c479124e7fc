package pl.evdedex.mojedziecko.service;

import io.realm.RealmResults;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.dao.OrganizerCategoryDao;
import pl.evdedex.mojedziecko.model.organizer.Category;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Thin pass-through to the category DAO, which seeds the categories on first use.
 */
public class OrganizerCategoryService {

    @Inject
    OrganizerCategoryDao categoryDao;

    public OrganizerCategoryService() {
        Injector.inject(this);
    }

    public RealmResults<Category> findAllCategories() {
        return categoryDao.findAllCategories();
    }
}
