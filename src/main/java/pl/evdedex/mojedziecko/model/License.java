package pl.evdedex.mojedziecko.model;

/**
 * One open-source library from res/raw/licenses: its name and its copyright / licence text.
 * Ordered by name, ignoring case.
 */
public class License implements Comparable<License> {

    private String name;
    private String license;

    public String getName() {
        return name;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    @Override
    public int compareTo(License other) {
        return String.CASE_INSENSITIVE_ORDER.compare(name == null ? "" : name, other.name == null ? "" : other.name);
    }
}
