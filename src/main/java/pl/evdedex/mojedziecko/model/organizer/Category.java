package pl.evdedex.mojedziecko.model.organizer;

import io.realm.RealmObject;

/**
 * One organizer category, seeded from res/raw/organizer_categories: ids 1-10 are the user event
 * categories, 11 the shopping list, 12 the vaccination calendar. Rows flagged isPartnerAdvert
 * stand for a partner advert tile instead of a category.
 */
public class Category extends RealmObject {

    private int id;

    private String name;

    private boolean isPartnerAdvert;

    /**
     * Realm needs this public no-argument constructor to create instances from stored rows.
     */
    public Category() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPartnerAdvert() {
        return isPartnerAdvert;
    }
}
