/*
 * Adapts a reconnect request to the zzr interface. zza wraps the given zzp in a ReconnectCallback
 * and passes it to client.OooOooo with delayMillis. It returns the fixed label
 * "reconnectIfNeeded".
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;

public final class ReconnectTask implements zzr {
    public final com.android.billingclient.api.OooO0O0_2 client;
    /**
     * The delay is stored at construction and passed on to OooOooo unchanged.
     */
    public final int delayMillis;

    public ReconnectTask(com.android.billingclient.api.OooO0O0_2 client, int delayMillis) {
        this.client = client;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object zza(zzp resultCallback) {
        com.android.billingclient.api.OooO0O0_2 client = this.client;
        client.OooOooo(new ReconnectCallback(client, resultCallback), delayMillis);
        return "reconnectIfNeeded";
    }
}
