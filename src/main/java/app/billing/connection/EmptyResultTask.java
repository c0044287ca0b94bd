/*
 * Runnable that first reports code 7 with EXECUTE_ASYNC_TIMEOUT through the client's Oooo0o, then
 * passes the same OooO_2.OooOO0O result to the listener, together with a PurchaseLists built from
 * two zzbw.zzk() lists.
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;

public final class EmptyResultTask implements Runnable {
    public final com.android.billingclient.api.OooO0O0_2 client;
    public final PurchaseHistoryHandler listener;

    public EmptyResultTask(com.android.billingclient.api.OooO0O0_2 client, PurchaseHistoryHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.client.Oooo0o(7, com.android.billingclient.api.OooO_2.OooOO0O, zzjd.EXECUTE_ASYNC_TIMEOUT);
        // Reporting happens before this call, so it is recorded even if the listener throws.
        this.listener.onResponse(
            com.android.billingclient.api.OooO_2.OooOO0O,
            new PurchaseLists(zzbw.zzk(), zzbw.zzk())
        );
    }
}
