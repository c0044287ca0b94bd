/*
 * Google API client listener that hands each failed ConnectionResult straight to the static X6.a
 * and adds no logic of its own.
 */
package app.listeners;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.X6;

public final class ConnectionFailedForwarder implements GoogleApiClient.OnConnectionFailedListener {
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        X6.a(connectionResult);
    }
}
