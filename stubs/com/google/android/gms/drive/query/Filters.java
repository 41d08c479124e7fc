// Stand-in for com.google.android.gms.drive.query.Filters of Google Play services Drive (not
// served): equality, substring and "all of" conditions on items of the local-folder Drive.
package com.google.android.gms.drive.query;

public class Filters {

    private Filters() {
    }

    public static <T> Filter eq(SearchableField<T> field, T value) {
        return metadata -> value.equals(field.valueOf(metadata));
    }

    public static Filter contains(SearchableField<String> field, String value) {
        return metadata -> {
            String text = field.valueOf(metadata);
            return text != null && text.contains(value);
        };
    }

    public static Filter and(Filter... filters) {
        return metadata -> {
            for (Filter filter : filters) {
                if (!filter.matches(metadata)) {
                    return false;
                }
            }
            return true;
        };
    }
}
