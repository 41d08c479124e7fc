// Stand-in for com.google.android.gms.drive.query.SortableField of Google Play services Drive
// (not served): the item fields a query of the local-folder Drive can sort by.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.Comparator;

public final class SortableField {

    public static final SortableField CREATED_DATE = new SortableField(Comparator.comparing(Metadata::getCreatedDate));

    final Comparator<Metadata> ascending;

    private SortableField(Comparator<Metadata> ascending) {
        this.ascending = ascending;
    }
}
