// Stand-in for the Drive service connection of Google Play services Drive: the Api.Client that
// GoogleApiClient connects for Drive.API. The Drive lives in a local folder, so there is no
// service to bind: connecting succeeds on the client's looper and needs no Google Play services.
package com.google.android.gms.drive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

class LocalDriveClient implements Api.Client {

    static class Builder extends Api.AbstractClientBuilder<LocalDriveClient, Api.ApiOptions.NoOptions> {
        @Override
        public LocalDriveClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new LocalDriveClient(new Handler(looper), connectionCallbacks);
        }
    }

    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private volatile boolean connected;

    private LocalDriveClient(Handler handler, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.handler = handler;
        this.connectionCallbacks = connectionCallbacks;
    }

    /** GoogleApiClient takes the reports on its own looper, as it would from a bound service. */
    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        handler.post(() -> {
            connected = true;
            callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            connectionCallbacks.onConnected(Bundle.EMPTY);
        });
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        // Always false in this stub, while a real BaseGmsClient reports true from connect until
        // the service binding ends.
        return false;
    }

    /**
     * Empty in this stub, whereas BaseGmsClient sends its request for the service to the Google
     * Play services broker here.
     */
    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        // Nothing remote: the Drive folder is local.
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOutCallbacks) {
        signOutCallbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        // Fixed at false in this stub, whereas BaseGmsClient defaults to true.
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("LocalDriveClient connected=").println(connected);
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return null;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
