/*
 * Loads two bundled raw resources as UTF-8 text; both public methods go through readRawJson and
 * differ only in the resource id they pass.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import pl.evdedex.mojedziecko.R;

/**
 * Reads the organizer's default data (categories, vaccination calendar) from res/raw as JSON array
 * strings for Realm.createAllFromJson.
 */
public class OrganizerJsonHelper {

    public static String getCategoriesFromJson(Context context) {
        return readRawJson(context, R.raw.organizer_categories);
    }

    public static String getVaccinationsFromJson(Context context) {
        return readRawJson(context, R.raw.organizer_vaccinations);
    }

    private static String readRawJson(Context context, int rawId) {
        InputStream input = context.getResources().openRawResource(rawId);
        // The whole resource goes into one byte array before decoding, so the string returned is
        // the complete JSON.
        byte[] buffer = FileReader.read(input);
        String json = null;

        try {
            json = new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return json;
    }
}
