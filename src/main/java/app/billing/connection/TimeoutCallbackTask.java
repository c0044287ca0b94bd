/*
 * Runnable that reports code 13 with EXECUTE_ASYNC_TIMEOUT through the client's Oooo0o, then calls
 * the MirrorController listener with the OooO_2.OooOO0O result.
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzjd;

public final class TimeoutCallbackTask implements Runnable {
    public final com.android.billingclient.api.OooO0O0_2 client;
    public final MirrorController listener;

    public TimeoutCallbackTask(com.android.billingclient.api.OooO0O0_2 client, MirrorController listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.client.Oooo0o(13, com.android.billingclient.api.OooO_2.OooOO0O, zzjd.EXECUTE_ASYNC_TIMEOUT);
        com.android.billingclient.api.BillingResult result = com.android.billingclient.api.OooO_2.OooOO0O;
        // The second argument is always null here, so onResponse must accept null for it.
        this.listener.onResponse(result, null);
    }
}
