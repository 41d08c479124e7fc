// Stand-in for com.google.android.gms.drive.query.SortOrder of Google Play services Drive (not
// served): the order of a query's results on the local-folder Drive.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.Comparator;

public class SortOrder {

    final Comparator<Metadata> comparator;

    private SortOrder(Comparator<Metadata> comparator) {
        this.comparator = comparator;
    }

    public static class Builder {
        private Comparator<Metadata> comparator;

        public Builder addSortDescending(SortableField field) {
            Comparator<Metadata> descending = field.ascending.reversed();
            comparator = comparator == null ? descending : comparator.thenComparing(descending);
            return this;
        }

        public SortOrder build() {
            return new SortOrder(comparator);
        }
    }
}
