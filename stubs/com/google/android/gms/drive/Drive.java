// Stand-in for com.google.android.gms.drive.Drive of Google Play services Drive (not served, and
// there is no Drive service here): the API to add to GoogleApiClient.Builder, its scope, and the
// DriveApi entry point of a Drive kept in a local folder (see DriveApi).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("Drive.API", new LocalDriveClient.Builder(), new Api.ClientKey<LocalDriveClient>());

    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");

    public static final DriveApi DriveApi = new DriveApi();

    private Drive() {
    }
}
