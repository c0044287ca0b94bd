/*
 * Runnable that calls onBillingServiceDisconnected on the client's Oooo000, reached through the
 * connection's client field. Any Throwable raised there is logged under the "BillingClient" tag
 * and not rethrown.
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzc;

public final class ServiceDisconnectedNotifier implements Runnable {
    public final BillingServiceConnection2 connection;

    public ServiceDisconnectedNotifier(BillingServiceConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            com.android.billingclient.api.OooO0O0_2 client = this.connection.client;
            client.Oooo000.onBillingServiceDisconnected();
        } catch (Throwable throwable) {
            zzc.zzp("BillingClient", "Exception calling onBillingServiceDisconnected.", throwable);
        }
    }
}
