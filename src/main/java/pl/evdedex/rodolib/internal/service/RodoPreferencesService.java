package pl.evdedex.rodolib.internal.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Consent flags kept in the library's own SharedPreferences file. A key never stored reads as
 * false.
 */
public class RodoPreferencesService {

    private static final String PREFERENCES_NAME = "rodolib_preferences";

    private final SharedPreferences preferences;

    public RodoPreferencesService(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean retrieveBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void storeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
