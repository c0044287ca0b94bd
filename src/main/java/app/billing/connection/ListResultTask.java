/*
 * Runnable that reports code 9 with EXECUTE_ASYNC_TIMEOUT through the client's Oooo0o and then
 * gives the listener the OooO_2.OooOO0O result and a list from zzbw.zzk().
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;

public final class ListResultTask implements Runnable {
    public final com.android.billingclient.api.OooO0O0_2 client;
    public final ListResponseListener listener;

    public ListResultTask(com.android.billingclient.api.OooO0O0_2 client, ListResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.client.Oooo0o(9, com.android.billingclient.api.OooO_2.OooOO0O, zzjd.EXECUTE_ASYNC_TIMEOUT);
        // The same OooO_2.OooOO0O result is passed both to Oooo0o and to the listener.
        this.listener.onResponse(com.android.billingclient.api.OooO_2.OooOO0O, zzbw.zzk());
    }
}
