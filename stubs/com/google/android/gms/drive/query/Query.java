// Stand-in for com.google.android.gms.drive.query.Query of Google Play services Drive (not
// served): filters (all must match) and a sort order, applied to the items of a folder of the
// local-folder Drive.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.ArrayList;
import java.util.List;

public class Query {

    private final List<Filter> filters;
    private final SortOrder sortOrder;

    private Query(Builder builder) {
        this.filters = builder.filters;
        this.sortOrder = builder.sortOrder;
    }

    /** The items that match every filter, in the sort order if one is set. */
    public List<Metadata> apply(List<Metadata> items) {
        List<Metadata> result = new ArrayList<>();
        for (Metadata item : items) {
            if (Filters.and(filters.toArray(new Filter[0])).matches(item)) {
                result.add(item);
            }
        }
        if (sortOrder != null && sortOrder.comparator != null) {
            result.sort(sortOrder.comparator);
        }
        return result;
    }

    public static class Builder {
        private final List<Filter> filters = new ArrayList<>();
        private SortOrder sortOrder;

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Builder setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Query build() {
            return new Query(this);
        }
    }
}
