// Stand-in for com.google.android.gms.drive.query.Filter of Google Play services Drive (not
// served): a condition on an item of the local-folder Drive.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public interface Filter {
    boolean matches(Metadata metadata);
}
