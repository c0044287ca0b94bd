/*
 * Requests purchase history for one sku type from the billing service at version 3, passing
 * continuationToken through, and returns the service's Bundle from call. The service is read under
 * the client's lock. A null service, or any caught exception, is turned into an error Bundle
 * instead of being thrown, so call always yields a Bundle for the caller to inspect.
 */
package app.billing.connection;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {
    public final com.android.billingclient.api.OooO0O0_2 client;
    public final String skuType;
    public final String continuationToken;

    public PurchaseHistoryTask(com.android.billingclient.api.OooO0O0_2 client, String skuType, String continuationToken) {
        this.client = client;
        this.skuType = skuType;
        this.continuationToken = continuationToken;
    }

    @Override
    public final Object call() {
        Bundle bundle;
        com.android.billingclient.api.OooO0O0_2 client = this.client;
        String skuType = this.skuType;
        String continuationToken = this.continuationToken;
        client.getClass();
        try {
            Object lock;
            lock = client.OooO00o;
            zzap service;
            synchronized (lock){
                service = client.OooO;
            }
            if (service == null) {
                return zzc.zzd(com.android.billingclient.api.OooO_2.OooOO0, zzjd.SERVICE_RESET_TO_NULL);
            }
            // skuType and continuationToken are forwarded unchanged; the last argument is always
            // null.
            return service.zzf(3, client.OooO0oO.getPackageName(), skuType, continuationToken, null);
        } catch (DeadObjectException e) {
            bundle = zzc.zze(com.android.billingclient.api.OooO_2.OooOO0, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionMapper.describe(e));
        } catch (Exception e) {
            bundle = zzc.zze(com.android.billingclient.api.OooO_2.OooO0oo, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionMapper.describe(e));
        }
        return bundle;
    }
}
