/*
 * Callable that reads the client's current billing service and issues the request with the
 * client's package name and the stored extras. Replies go to a ServiceResultCallback built from
 * the activity and receiver. A null service or a thrown exception is passed to the client's
 * OooOoO, and call returns null on every path that completes.
 */
package app.billing.connection;

import android.app.Activity;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzjd;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class LaunchRequestCallable implements Callable {
    public final Bundle extras;
    public final com.android.billingclient.api.OooO0O0_2 client;
    public final Activity activity;
    public final ResultReceiver receiver;

    public LaunchRequestCallable(
        com.android.billingclient.api.OooO0O0_2 client,
        Bundle extras,
        Activity activity,
        ResultReceiver receiver
    ) {
        this.client = client;
        this.extras = extras;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.OooO0O0_2 client = this.client;
        // Sends request 12 to the billing service; failures are reported back to the client.
        try {
            zzap service;
            // Only the read of OooO is locked. The zzs call runs outside the lock on the reference
            // captured here, even if OooO changes afterwards.
            synchronized (client.OooO00o) {
                service = client.OooO;
            }
            // Reported with code -1 and SERVICE_RESET_TO_NULL; there is no exception to pass, so
            // the third argument is null.
            if (service == null) {
                client.OooOoO(-1, zzjd.SERVICE_RESET_TO_NULL, null);
                return null;
            }
            service.zzs(12, client.OooO0oO.getPackageName(), this.extras,
                new ServiceResultCallback(new WeakReference<>(this.activity), this.receiver));
            return null;
        } catch (DeadObjectException e) {
            client.OooOoO(-1, zzjd.SERVICE_CALL_EXCEPTION, e);
        } catch (Exception e) {
            client.OooOoO(6, zzjd.SERVICE_CALL_EXCEPTION, e);
        }
        return null;
    }
}
