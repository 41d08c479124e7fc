/*
 * Loads the license list bundled as a raw JSON resource and decodes it as UTF-8. Gson parses it
 * into license types, and the result is flattened into one sorted list.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.License;
import pl.evdedex.mojedziecko.model.LicenseType;

public class LicenseHelper {
    public static ArrayList<License> getLicences(Context context) {
        InputStream input = context.getResources().openRawResource(R.raw.licenses);
        byte[] buffer = FileReader.read(input);
        String licenseJson = null;

        try {
            licenseJson = new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Type type = new TypeToken<ArrayList<LicenseType>>() {
        }.getType();

        ArrayList<LicenseType> licenseTypes = new Gson().fromJson(licenseJson, type);

        ArrayList<License> licenses = new ArrayList<>();
        for (LicenseType licenseType : licenseTypes) {
            for (License licenseTypeLicense : licenseType.getLicenses()) {
                // Appends the type's shared description to each license's own text, which changes
                // the parsed License objects.
                licenseTypeLicense.setLicense(licenseTypeLicense.getLicense() + licenseType.getDescription());
                licenses.add(licenseTypeLicense);
            }
        }

        // Order comes from License's natural ordering.
        Collections.sort(licenses);
        return licenses;
    }
}
