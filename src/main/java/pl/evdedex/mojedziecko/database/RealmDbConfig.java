package pl.evdedex.mojedziecko.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up the organizer's Realm database; Realm.getDefaultInstance() works only after this ran.
 */
public class RealmDbConfig {

    public static void initializeRealm(Context context) {
        Realm.init(context);
        RealmConfiguration configuration = new RealmConfiguration.Builder().build();
        Realm.setDefaultConfiguration(configuration);
    }
}
