/*
 * Handles the asynchronous result of a billing-override lookup and ends in exactly one of two
 * continuations. On failure it logs code 28 with OooO_2.OooOooo and a timeout or exception reason,
 * then runs finishAction. A positive integer result becomes a result object that is logged under
 * eventCode and handed to successConsumer. A zero or negative result runs finishAction instead.
 */
package app.billing.connection;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcv;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

import app.bridge.ObjectConsumer;

public final class BillingOverrideCallback implements zzcv {
    public final int eventCode;
    public final ObjectConsumer successConsumer;
    public final Runnable finishAction;
    public final com.android.billingclient.api.OooO0oo_2 logger;

    public BillingOverrideCallback(com.android.billingclient.api.OooO0oo_2 logger, int eventCode, ObjectConsumer successConsumer, Runnable finishAction) {
        this.eventCode = eventCode;
        this.successConsumer = successConsumer;
        this.finishAction = finishAction;
        // A null logger fails here with NullPointerException rather than later inside a callback.
        Objects.requireNonNull(logger);
        this.logger = logger;
    }

    @Override
    public final void zza(Throwable e) {
        // Only TimeoutException counts as a timeout. Both branches log the same code and result
        // and differ only in the reason and the message.
        boolean isTimeout = e instanceof TimeoutException;
        com.android.billingclient.api.OooO0oo_2 logger = this.logger;
        if (isTimeout) {
            zzjd zzjd1 = zzjd.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT;
            logger.OoooOO0(28, com.android.billingclient.api.OooO_2.OooOooo, zzjd1);
            zzc.zzp("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", e);
        } else {
            zzjd zzjd1 = zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION;
            logger.OoooOO0(28, com.android.billingclient.api.OooO_2.OooOooo, zzjd1);
            zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", e);
        }
        finishAction.run();
    }

    @Override
    public final void zzb(Object value) {
        Integer integer = (Integer) value;
        // value must be a non-null Integer. Example: 3 builds OooO00o(3, message), logs it and
        // passes it on, while 0 or -1 falls through to finishAction.
        if (integer.intValue() > 0) {
            int intValue = integer;
            com.android.billingclient.api.OooO0oo_2 logger = this.logger;
            com.android.billingclient.api.OooO0Oo_2 result = com.android.billingclient.api.OooO_2.OooO00o(intValue, "Billing override value was set by a license tester.");
            zzjd zzjd1 = zzjd.LICENSE_TESTER_BILLING_OVERRIDE;
            logger.OoooOO0(eventCode, result, zzjd1);
            successConsumer.accept(result);
            // Returning here keeps finishAction from also running after a successful override.
            return;
        }
        finishAction.run();
    }
}
