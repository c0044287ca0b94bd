/*
 * Asks the billing service to start a purchase flow for one sku and sku type, and returns the
 * service's Bundle from call. A null service and any caught exception both become an error Bundle
 * that zzc builds from a result and a zzjd reason. Exceptions are therefore not thrown to the
 * caller, and each path returns a Bundle. It uses no listener, so the caller reads the outcome
 * from the returned value.
 */
package app.billing.connection;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class LaunchBillingFlowTask implements Callable {
    public final com.android.billingclient.api.OooO0O0_2 client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final Bundle extras;

    public LaunchBillingFlowTask(com.android.billingclient.api.OooO0O0_2 client, int apiVersion, String sku, String skuType, com.android.billingclient.api.OooO0OO_2 flowParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        Bundle errorBundle;
        com.android.billingclient.api.OooO0O0_2 client = this.client;
        int apiVersion = this.apiVersion;
        String sku = this.sku;
        String skuType = this.skuType;
        Bundle extras = this.extras;
        client.getClass();
        try {
            Object lock;
            lock = client.OooO00o;
            zzap service;
            // The service reference is copied under client.OooO00o and used after the lock is
            // released.
            synchronized (lock){
                service = client.OooO;
            }
            // A null service becomes a SERVICE_RESET_TO_NULL error Bundle with result OooOO0
            // instead of an exception.
            if (service == null) {
                return zzc.zzd(com.android.billingclient.api.OooO_2.OooOO0, zzjd.SERVICE_RESET_TO_NULL);
            }
            // apiVersion and extras go to zzg unchanged, and the service's Bundle is returned as
            // is.
            return service.zzg(apiVersion, client.OooO0oO.getPackageName(), sku, skuType, null, extras);
        } catch (DeadObjectException e) {
            errorBundle = zzc.zze(com.android.billingclient.api.OooO_2.OooOO0, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionMapper.describe(e));
        } catch (Exception e) {
            errorBundle = zzc.zze(com.android.billingclient.api.OooO_2.OooO0oo, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionMapper.describe(e));
        }
        return errorBundle;
    }
}
