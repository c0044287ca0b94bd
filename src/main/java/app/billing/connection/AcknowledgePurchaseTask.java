/*
 * Acknowledges a purchase token with the billing service and reports the outcome to a listener;
 * call always returns null. Checks run in a fixed order: the client state, then a non-empty token,
 * then the OooOOOo flag. Each failed check passes code 3, a result and a zzjd reason to
 * client.Oooo0o, then hands the same result to the listener. If every check passes, it reads the
 * service under the client's lock and sends the token at version 9. The response Bundle is then
 * turned into the listener's result.
 */
package app.billing.connection;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class AcknowledgePurchaseTask implements Callable {
    public final com.android.billingclient.api.OooO0O0_2 client;
    public final PurchaseResultListener listener;
    public final purchase.PurchaseToken request;

    public AcknowledgePurchaseTask(com.android.billingclient.api.OooO0O0_2 client, PurchaseResultListener listener, purchase.PurchaseToken request) {
        this.client = client;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public final Object call() {
        Bundle response;
        com.android.billingclient.api.OooO0O0_2 client = this.client;
        PurchaseResultListener listener = this.listener;
        purchase.PurchaseToken request = this.request;
        client.getClass();
        try {
            // When Oooo00o() is false, the call stops before the token is even looked at, with
            // reason SERVICE_CONNECTION_NOT_READY.
            if (!client.Oooo00o()) {
                zzjd reason = zzjd.SERVICE_CONNECTION_NOT_READY;
                com.android.billingclient.api.OooO0Oo_2 result = com.android.billingclient.api.OooO_2.OooOO0;
                client.Oooo0o(3, result, reason);
                listener.onResult(result);
                return null;
            }
            // TextUtils.isEmpty is true for both null and "", so a missing token and an empty
            // token take the same EMPTY_PURCHASE_TOKEN path.
            if (TextUtils.isEmpty((String) request.token)) {
                zzc.zzo("BillingClient", "Please provide a valid purchase token.");
                zzjd reason = zzjd.EMPTY_PURCHASE_TOKEN;
                com.android.billingclient.api.OooO0Oo_2 result = com.android.billingclient.api.OooO_2.OooO0oO;
                client.Oooo0o(3, result, reason);
                listener.onResult(result);
                return null;
            }
            // A false OooOOOo flag rejects the call with API_VERSION_NOT_V9, before any service
            // access.
            if (!client.OooOOOo) {
                zzjd reason = zzjd.API_VERSION_NOT_V9;
                com.android.billingclient.api.OooO0Oo_2 result = com.android.billingclient.api.OooO_2.OooO00o;
                client.Oooo0o(3, result, reason);
                listener.onResult(result);
                return null;
            }
            zzap service;
            // The service field is read while holding client.OooO00o and then used outside the
            // lock.
            synchronized (client.OooO00o){
                service = client.OooO;
            }
            // A null service (reason SERVICE_RESET_TO_NULL) is reported through client.OooOOOo
            // together with the listener, not by calling listener.onResult here.
            if (service == null) {
                client.OooOOOo(listener, com.android.billingclient.api.OooO_2.OooOO0, zzjd.SERVICE_RESET_TO_NULL, null);
                return null;
            }
            String packageName = client.OooO0oO.getPackageName();
            String token = (String) request.token;
            String developerId = client.OooO0OO;
            String obfuscatedId = client.OooO0Oo;
            long value = client.Oooo00o;
            int flags = zzc.zza_2;
            Bundle params = new Bundle();
            zzc.zzc(params, developerId, obfuscatedId, value);
            response = service.zzd(9, packageName, token, params);
        } catch (DeadObjectException e) {
            client.OooOOOo(listener, com.android.billingclient.api.OooO_2.OooOO0, zzjd.ACKNOWLEDGE_PURCHASE_SERVICE_CALL_EXCEPTION, e);
            return null;
        } catch (Exception e) {
            client.OooOOOo(listener, com.android.billingclient.api.OooO_2.OooO0oo, zzjd.ACKNOWLEDGE_PURCHASE_SERVICE_CALL_EXCEPTION, e);
            return null;
        }
        // On success, the response Bundle is read twice with the tag "BillingClient", and
        // OooO_2.OooO00o combines the two values into the listener's result.
        listener.onResult(com.android.billingclient.api.OooO_2.OooO00o(zzc.zzb(response, "BillingClient"), zzc.zzk(response, "BillingClient")));
        return null;
    }
}
