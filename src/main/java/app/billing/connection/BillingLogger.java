/*
 * Builds Play Billing log requests and sends them through a transport created once in the
 * constructor. Each request pairs a client-details record with one payload: a zziw event in
 * sendLog, a zzja record in logEventDetails, or a zzkn client event in logClientEvent.
 * clientDetails is shared state. Methods that take an eventCode store the new code in it before
 * sending, so later calls carry that code, while durations and flags apply to one request only.
 * Each logging method catches any Throwable and reports it through zzc.zzp instead of rethrowing.
 */
package app.billing.connection;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjr;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkf;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.internal.play_billing.zzkn;

import animation.RemoteHelpers;
import app.provider.TransportProvider;
import app.util5.TransportDestination;
import encoding.PayloadEncoding;

public final class BillingLogger implements DateListener {
    public final EditClickListener clearcutLogger;
    /**
     * Reassigned whenever an event code is set, and read by every later send that does not supply
     * its own details.
     */
    public zzjr clientDetails;

    public BillingLogger(Context context, zzjr eventDetails) {
        EditClickListener clearcut = new EditClickListener();
        try {
            TransportProvider.initialize(context);
            // The transport is named PLAY_BILLING_LIBRARY with proto payload encoding on the
            // default destination. TransportProvider must be initialized with the context before
            // getInstance is used.
            clearcut.transport = TransportProvider.getInstance().newFactory(TransportDestination.DEFAULT).getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new RemoteHelpers(0));
        } catch (Throwable e) {
            // Setup failure is only recorded; logging then stays disabled.
            clearcut.initFailed = true;
        }
        this.clearcutLogger = clearcut;
        this.clientDetails = eventDetails;
    }

    public final void logEventDetails(@Nullable zzja billingDetails, zzjr eventDetails) {
        // A null billing record sends nothing and leaves no log entry.
        if (billingDetails == null) return;
        try {
            zzkf requestBuilder = zzkh.zza();
            requestBuilder.zzd(eventDetails);
            requestBuilder.zzb(billingDetails);
            this.clearcutLogger.send((zzkh) requestBuilder.zzi());
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void logBillingEvent(@Nullable zziw event) {
        try {
            // Uses the current clientDetails, so the request carries whatever event code the last
            // code-setting call stored.
            sendLog(event, this.clientDetails);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void logEventWithCode(@Nullable zziw event, int eventCode) {
        try {
            // The code is stored before sending, so it persists: after logEventWithCode(e, 5), a
            // plain logBillingEvent also reports code 5. A null event still updates the stored
            // code, because only sendLog checks for null.
            zzjp detailsBuilder = (zzjp) this.clientDetails.zzq();
            detailsBuilder.zzc(eventCode);
            this.clientDetails = (zzjr) detailsBuilder.zzi();
            logBillingEvent(event);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void logEventWithCodeAndDuration(zziw event, int eventCode, long durationMillis) {
        try {
            zzjp detailsBuilder = (zzjp) this.clientDetails.zzq();
            detailsBuilder.zzc(eventCode);
            zzjr details = (zzjr) detailsBuilder.zzi();
            // Only the code is kept here, and the duration goes into a per-call value below.
            // Example: code 5 with duration 120 stores code 5 and sends code 5 with duration 120,
            // while the next logBillingEvent sends code 5 with no duration.
            this.clientDetails = details;
            // A duration of zero means no duration is added.
            if (durationMillis != 0L) {
                zzjp durationBuilder = (zzjp) details.zzq();
                durationBuilder.zze(durationMillis);
                details = (zzjr) durationBuilder.zzi();
            }
            sendLog(event, details);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void logEventWithDurationAndFlag(zziw event, long durationMillis, boolean flag) {
        try {
            // event must be non-null here, because a null makes zzq throw and the catch only
            // reports it. The flag is set on the builder from event.zze() and put back with zzd,
            // and clientDetails is not reassigned in this method.
            zziu eventBuilder = (zziu) event.zzq();
            zzjz flagBuilder = (zzjz) event.zze().zzq();
            flagBuilder.zza(flag);
            eventBuilder.zzd(flagBuilder);
            zziw newEvent = (zziw) eventBuilder.zzi();
            zzjr details;
            if (durationMillis == 0L) {
                details = this.clientDetails;
            } else {
                zzjp detailsBuilder = (zzjp) this.clientDetails.zzq();
                detailsBuilder.zze(durationMillis);
                details = (zzjr) detailsBuilder.zzi();
            }
            sendLog(newEvent, details);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void logEventWithCodeAndDetails(@Nullable zzja billingDetails, int eventCode) {
        try {
            zzjp detailsBuilder = (zzjp) this.clientDetails.zzq();
            detailsBuilder.zzc(eventCode);
            // The code is stored even when billingDetails is null, because the null check happens
            // inside logEventDetails.
            zzjr details = this.clientDetails = (zzjr) detailsBuilder.zzi();
            try {
                logEventDetails(billingDetails, details);
            } catch (Throwable e) {
                zzc.zzp("BillingLogger", "Unable to log.", e);
            }
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void logEventWithCodeDurationFlag(zziw event, int eventCode, long durationMillis, boolean flag) {
        try {
            zzjp detailsBuilder = (zzjp) this.clientDetails.zzq();
            detailsBuilder.zzc(eventCode);
            // The code is stored before the event is touched, so it persists even if a null event
            // makes the following steps throw.
            this.clientDetails = (zzjr) detailsBuilder.zzi();
            zziu eventBuilder = (zziu) event.zzq();
            zzjz flagBuilder = (zzjz) event.zze().zzq();
            flagBuilder.zza(flag);
            eventBuilder.zzd(flagBuilder);
            zziw newEvent = (zziw) eventBuilder.zzi();
            zzjr details;
            if (durationMillis == 0L) {
                // A zero duration sends the stored details as they are; otherwise the duration
                // goes into this request only.
                details = this.clientDetails;
            } else {
                zzjp durationBuilder = (zzjp) this.clientDetails.zzq();
                durationBuilder.zze(durationMillis);
                details = (zzjr) durationBuilder.zzi();
            }
            sendLog(newEvent, details);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void logClientEvent(zzkn clientEvent) {
        try {
            EditClickListener clearcut = this.clearcutLogger;
            zzkf requestBuilder = zzkh.zza();
            // Sends with the current clientDetails and sets the client event through zze rather
            // than zza.
            requestBuilder.zzd(this.clientDetails);
            requestBuilder.zze(clientEvent);
            clearcut.send((zzkh) requestBuilder.zzi());
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    public final void sendLog(@Nullable zziw event, zzjr eventDetails) {
        // Null events are dropped without logging; logBillingEvent and the other callers rely on
        // this instead of checking for null themselves.
        if (event == null) return;
        try {
            zzkf requestBuilder = zzkh.zza();
            requestBuilder.zzd(eventDetails);
            requestBuilder.zza(event);
            zzkh request = (zzkh) requestBuilder.zzi();
            this.clearcutLogger.send(request);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }
}
