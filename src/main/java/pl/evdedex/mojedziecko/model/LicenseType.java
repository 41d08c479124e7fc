package pl.evdedex.mojedziecko.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of libraries under the same licence in res/raw/licenses; description is the licence's
 * text, appended to each library's own text.
 */
public class LicenseType {

    private String description;
    private ArrayList<License> licenses;

    public List<License> getLicenses() {
        return licenses != null ? licenses : new ArrayList<License>();
    }

    public String getDescription() {
        return description != null ? description : "";
    }
}
