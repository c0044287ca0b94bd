/*
 * Implements the Android ServiceConnection for a billing client. On connect it stores an interface
 * made from the binder on the client and schedules a setup task with a 30000 ms limit. On binding
 * death or disconnect it logs an event, updates the client through OooOooO(0) and tells the
 * listener. The client's OooO0O0 state and both zzbl timers are only read or changed while holding
 * the client's OooO00o lock. Listener calls and logging run outside that lock, and their
 * exceptions are caught and logged.
 */
package app.billing.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.android.billingclient.api.OooO0O0_2;
import com.android.billingclient.api.OooO0Oo_2;
import com.google.android.gms.internal.play_billing.zzao;
import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zzjb;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjf;
import com.google.android.gms.internal.play_billing.zzji;
import com.google.android.gms.internal.play_billing.zzkf;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.internal.play_billing.zzkl;
import com.google.android.gms.internal.play_billing.zzkn;
import com.google.android.gms.internal.play_billing.zzkr;
import com.google.android.gms.internal.play_billing.zzks;
import com.google.android.gms.internal.play_billing.zzku;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tasks.TimeoutRunnable;

/**
 * Handles the connection between the billing client and the Play billing service, and reports
 * setup and disconnection to the listener.
 */
public final class BillingServiceConnection implements ServiceConnection {
  /**
   * Both timers come from zzbl.zzc with the client's Oooo0 value. resetConnectTimer acts on this
   * one, and getEstablishmentDuration(true) reads it.
   */
  public final zzbl connectTimer;
  public final BillingServiceListener listener;

  /** Feature type reported in connection log events. */
  public final int featureType;

  public final OooO0O0_2 billingClient;
  /**
   * Gets zzd and zze in onServiceDisconnected, and is read by getEstablishmentDuration(false).
   */
  public final zzbl disconnectTimer;

  public BillingServiceConnection(
      OooO0O0_2 billingClient, BillingServiceListener listener, int setupFeature) {
    this.billingClient = Objects.requireNonNull(billingClient);
    connectTimer = zzbl.zzc(billingClient.Oooo0);
    disconnectTimer = zzbl.zzc(billingClient.Oooo0);
    this.listener = listener;
    this.featureType = setupFeature;
  }

  /**
   * Applies zzd and then zze to connectTimer under the client lock, the same sequence
   * onServiceDisconnected applies to disconnectTimer.
   */
  public final void resetConnectTimer() {
    synchronized (billingClient.OooO00o) {
      zzbl timer = connectTimer;
      timer.zzd();
      timer.zze();
    }
  }

  /**
   * Written as the flag beside featureType in every feature record this class logs; zero or
   * negative values give false.
   */
  public final boolean hasFeatureType() {
    return featureType > 0;
  }

  /**
   * Picks connectTimer when the argument is true and disconnectTimer otherwise. If that timer's
   * zzg() is false it returns null; otherwise it calls zzf and returns zza in milliseconds. The
   * whole read happens under the client lock.
   */
  @Nullable
  public final Long getEstablishmentDuration(boolean useConnectTimer) {
    try {
      if (useConnectTimer) {
        Long aLong;
        synchronized (billingClient.OooO00o) {
          zzbl timer = connectTimer;
          if (timer.zzg()) {
            timer.zzf();
            aLong = Long.valueOf(timer.zza(TimeUnit.MILLISECONDS));
          } else {
            return null;
          }
        }
        return aLong;
      } else {
        Object lock = billingClient.OooO00o;
        synchronized (lock) {
          zzbl timer = disconnectTimer;
          if (timer.zzg()) {
            timer.zzf();
            return Long.valueOf(timer.zza(TimeUnit.MILLISECONDS));
          }
        }
      }
    } catch (Throwable e) {
      // Any failure is logged and falls through to return null, so the logging caller never
      // receives an exception from here.
      zzc.zzp("BillingClient", "Exception getting connection establishment duration.", e);
    }

    return null;
  }

  /**
   * Logs a billing event for the given result and event code, adding the measured connection
   * duration when one is available.
   */
  public final void logBillingEvent(OooO0Oo_2
      result, zzjd eventCode, @Nullable String subscriptionId, boolean useConnectTimer) {
    try {
      zzjb billingEvent = zzjf.zza();
      billingEvent.zzp(result.OooO00o);
      billingEvent.zzb(result.OooO0OO);
      billingEvent.zze(eventCode);
      billingEvent.zzc(0);
      if (subscriptionId != null) {
        billingEvent.zza(subscriptionId);
      }

      // Computed once before branching; null leaves the duration field unset in whichever event is
      // built.
      Long establishmentDuration = getEstablishmentDuration(useConnectTimer);

      OooO0O0_2 billingClient = this.billingClient;

      // The true path wraps the event with a feature record and type 6 and hands it to the
      // client's OooOoOO. The false path goes through BillingLogger.logInAppEvent.
      if (useConnectTimer) {
        zzks feature = zzku.zza();
        feature.zza(this.hasFeatureType());
        feature.zzb(this.featureType);
        feature.zzd(0);
        if (establishmentDuration != null) {
          feature.zzc(establishmentDuration.longValue());
        }

        zziu subFeatureEvent = zziw.zza();
        subFeatureEvent.zzb(billingEvent);
        subFeatureEvent.zzp(6);
        subFeatureEvent.zze(feature);
        billingClient.OooOoOO((zziw) subFeatureEvent.zzi());
      } else {
        zzkl inAppBillingEvent = zzkn.zza();
        inAppBillingEvent.zza(billingEvent);
        if (establishmentDuration != null) {
          inAppBillingEvent.zzb(establishmentDuration.longValue());
        }

        BillingLogger logger = billingClient.OooO0oo;
        zzkn event = (zzkn) inAppBillingEvent.zzi();
        logger.logInAppEvent(event);
      }
    } catch (Throwable e) {
      // Logging failures are swallowed so that connection callbacks continue after a failed log.
      zzc.zzp("BillingClient", "Unable to log.", e);
    }
  }

  public final void notifySetupFinished(OooO0Oo_2
      result) {
    // Returns without calling the listener while the state is 3. The lock covers only this check,
    // so the listener runs outside it.
    synchronized (this.billingClient.OooO00o) {
      if (this.billingClient.OooO0O0 == 3) {
        return;
      }
    }

    try {
      this.listener.onBillingSetupFinished(result);
    } catch (Throwable e) {
      zzc.zzp("BillingClient", "Exception while calling onBillingSetupFinished.", e);
    }
  }

  @Override
  public final void onBindingDied(ComponentName componentName) {
    zzc.zzo("BillingClient", "Billing service died.");

    try {
      OooO0O0_2 client = this.billingClient;
      Object lock = client.OooO00o;
      boolean connecting;
      synchronized (lock) {
        // The state is sampled under the lock, and logging then proceeds without it. A value of 1
        // sends a BINDING_DIED event with feature fields through logEvent. Any other value sends a
        // bare zzji record straight through the logger's transport.
        connecting = client.OooO0O0 == 1;
      }

      if (connecting) {
        BillingLogger logger = client.OooO0oo;
        zziu event = zziw.zza();
        event.zzp(6);
        zzjb billingLogEvent = zzjf.zza();
        billingLogEvent.zze(zzjd.BINDING_DIED);
        event.zzb(billingLogEvent);
        zzks feature = zzku.zza();
        feature.zza(this.hasFeatureType());
        feature.zzb(this.featureType);
        event.zze(feature);
        logger.logEvent((zziw) event.zzi());
      } else {
        BillingLogger logger = client.OooO0oo;
        zzji event = zzji.zzb();
        try {
          zzkf logRecord = zzkh.zza();
          logRecord.zzd(logger.clientInfo);
          logRecord.zzc(event);
          zzkh record = (zzkh) logRecord.zzi();
          logger.transport.send(record);
        } catch (Throwable e) {
          zzc.zzp("BillingLogger", "Unable to log.", e);
        }
      }
    } catch (Throwable e) {
      zzc.zzp("BillingClient", "Unable to log.", e);
    }

    Object lock = billingClient.OooO00o;
    synchronized (lock) {
      // States 3 and 0 both return early, so the listener hears of the death only for other
      // states. In that case the client gets OooOooO(0) and Oooo000() inside the same lock.
      if (billingClient.OooO0O0 == 3) {
        return;
      }

      if (billingClient.OooO0O0 == 0) {
        return;
      }

      billingClient.OooOooO(0);
      billingClient.Oooo000();
    }

    try {
      this.listener.onBillingServiceDisconnected();
    } catch (Throwable e) {
      zzc.zzp("BillingClient", "Exception while calling onBillingServiceDisconnected.", e);
    }
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    zzc.zzn("BillingClient", "Billing service connected.");
    OooO0O0_2 client = billingClient;
    Object lock = client.OooO00o;
    synchronized (lock) {
      // A state of 3 drops the binder without scheduling setup.
      if (client.OooO0O0 == 3) {
        return;
      }

      // The binder-derived interface is stored under the lock, together with the state check.
      client.OooO = zzao.zzt(service);
    }

    // Submits ConnectionTimeoutTask with a 30000 ms limit and TimeoutRunnable(this, 1) as the
    // timeout action. The client's OooOo0() and OooOO0o() results are passed as the last two
    // arguments.
    Object result = OooO0O0_2.OooOOO0(new ConnectionTimeoutTask(this), 30000L, new TimeoutRunnable(this, 1), this.billingClient.OooOo0(), this.billingClient.OooOO0o());
    // A null result means setup was not scheduled. The client's OooOo() result is then logged
    // against featureType with MISSING_RESULT_FROM_EXECUTE_ASYNC and passed to the listener, so
    // setup still reports an outcome.
    if (result == null) {
      int targetFeatureType = this.featureType;
      client = this.billingClient;
      OooO0Oo_2 transientResult = client.OooOo();
      client.OooOoo(targetFeatureType, transientResult, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC);
      this.notifySetupFinished(transientResult);
    }

  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    zzc.zzo("BillingClient", "Billing service disconnected.");

    try {
      OooO0O0_2 client = this.billingClient;
      Object lock = client.OooO00o;
      boolean connecting;
      synchronized (lock) {
        connecting = client.OooO0O0 == 1;
      }

      // Same split as onBindingDied, using SERVICE_DISCONNECTED for the state-1 event.
      if (connecting) {
        BillingLogger logger = client.OooO0oo;
        zziu event = zziw.zza();
        event.zzp(6);
        zzjb billingLogEvent = zzjf.zza();
        billingLogEvent.zze(zzjd.SERVICE_DISCONNECTED);
        event.zzb(billingLogEvent);
        zzks feature = zzku.zza();
        feature.zza(this.hasFeatureType());
        feature.zzb(this.featureType);
        event.zze(feature);
        logger.logEvent((zziw) event.zzi());
      } else {
        BillingLogger logger = client.OooO0oo;
        zzkr event = zzkr.zzb();
        // A null record from zzkr.zzb() means nothing is sent.
        if (event != null) {
          try {
            zzkf logRecord = zzkh.zza();
            logRecord.zzd(logger.clientInfo);
            logRecord.zzp(event);
            logger.transport.send((zzkh) logRecord.zzi());
          } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
          }
        }
      }
    } catch (Throwable e) {
      zzc.zzp("BillingClient", "Unable to log.", e);
    }

    Object lock = billingClient.OooO00o;
    synchronized (lock) {
      // disconnectTimer gets zzd and zze before the state check, so it changes even when the
      // method then returns on state 3.
      zzbl timer = disconnectTimer;
      timer.zzd();
      timer.zze();
      if (billingClient.OooO0O0 == 3) {
        return;
      }

      // Unlike onBindingDied, state 0 does not return early and Oooo000() is not called. Only
      // OooOooO(0) is applied before the listener is told.
      billingClient.OooOooO(0);
    }

    try {
      listener.onBillingServiceDisconnected();
    } catch (Throwable e) {
      zzc.zzp("BillingClient", "Exception while calling onBillingServiceDisconnected.", e);
    }

  }
}
