/*
 * Runnable that delivers the BillingResult fixed at construction to onBillingSetupFinished on the
 * client's Oooo000, reached through the connection's client field. If it runs later, it still
 * delivers that stored result.
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzc;

public final class SetupFinishedNotifier implements Runnable {
    public final BillingServiceConnection2 connection;
    public final com.android.billingclient.api.BillingResult result;

    public SetupFinishedNotifier(BillingServiceConnection2 connection, com.android.billingclient.api.BillingResult result) {
        this.connection = connection;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            com.android.billingclient.api.OooO0O0_2 client = this.connection.client;
            com.android.billingclient.api.BillingResult result = this.result;
            client.Oooo000.onBillingSetupFinished(result);
        } catch (Throwable throwable) {
            zzc.zzp("BillingClient", "Exception calling onBillingSetupFinished.", throwable);
        }
    }
}
