// Stand-in for com.google.android.gms.drive.query.SearchableField of Google Play services Drive
// (not served): the item fields a query of the local-folder Drive can test.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.function.Function;

public final class SearchableField<T> {

    public static final SearchableField<String> TITLE = new SearchableField<>(Metadata::getTitle);
    public static final SearchableField<String> MIME_TYPE = new SearchableField<>(Metadata::getMimeType);

    private final Function<Metadata, T> getter;

    private SearchableField(Function<Metadata, T> getter) {
        this.getter = getter;
    }

    T valueOf(Metadata metadata) {
        return getter.apply(metadata);
    }
}
