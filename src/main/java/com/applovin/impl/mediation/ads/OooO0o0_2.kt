/*
 * A single Runnable that runs one of many unrelated jobs, chosen by an integer tag and fed by two
 * untyped payload fields. Each branch casts the payloads to the types it expects and then either
 * forwards them to a static helper or does the work inline. Inline jobs include DRM and audio
 * event delivery, media session activation, custom command replies, controller release, the
 * post-connect rating, billing and tracking flow, and device error notification. The object keeps
 * no state beyond the tag and payloads, so the caller must pair each tag with payloads of matching
 * types, or the cast throws ClassCastException when run.
 */
package com.applovin.impl.mediation.ads

import android.content.Intent
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Pair
import android.webkit.WebView
import androidx.media3.exoplayer.OooOO0_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.OooO0oo_2
import androidx.media3.session.OooOOOO_2
import androidx.media3.session.OooOOo0_2
import androidx.media3.session.OooOOo_2
import androidx.media3.session.OooO_2
import androidx.media3.session.OooOo0_2

import com.dalvevan.universal.remote.ui.MainActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.inmobi.media.D9
import com.inmobi.media.P0
import com.inmobi.media.Q8
import com.inmobi.media.S0
import com.inmobi.media.T8
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.google.BillingWrapper
import com.smaato.sdk.core.util.Threads

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

import androidx.media3.common.util.Assertions as MediaAssertions
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.common.util.Util as MediaUtils

import video.VideoEventDispatcher

import media.AdSessionContext
import androidx.media3.session.SessionResult as EntryCallback

import app.ads3.ActionTracker

import app.consent.InAppReviewHelper
import app.consent.RateUtils

import com.google.common.util.concurrent.Futures as FutureUtils
import concurrent.ImmediateFuture
import java.util.concurrent.Future as ResultFuture

import device.RemoteDevice
import device.ConnectError

import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction

import kotlin.Function1 as ResultCallback2

import app.ui.callbacks.OpenBillingAction

import app.purchase.SubscriptionManager

import app.zalvatec.ZalvaTecManager

import app.infrared.load.DeviceManager

import mqtt.MqttHandler

import mqttevents.FailureEvent

import android.app.Activity as HostActivity

import remote.market.config.ConfigManager

/**
 * OooOo0o selects the branch, OooOo is the first argument and OooOoO0 is the second; any tag
 * outside 0 to 14 falls to the else branch, which shows an InterstitialAd on the given Activity.
 */
class OooO0o0_2(
    val OooOo0o: Int,
    val OooOo: Any?,
    val OooOoO0: Any?
) : Runnable {
    override fun run() {
        when (OooOo0o) {
            0 -> MaxFullscreenAdImpl.OooO0o0(OooOo as MaxFullscreenAdImpl, OooOoO0 as String)
            1 -> BillingWrapper.OooO0o(OooOo as ResultCallback2<*, *>, OooOoO0 as PurchasesError)
            2 -> Threads.OooO00o(OooOo as Runnable, OooOoO0 as AtomicBoolean)
            3 -> com.vungle.ads.internal.ui.OooO0o0_2.OooO00o(
                OooOo as com.vungle.ads.internal.ui.OooO0o0_2,
                OooOoO0 as WebView
            )
            4 -> {
                // `this$0` reaches the enclosing outer instance, whose OooO0oo field receives the
                // event; the Pair must hold an Int first and an OooO0oo_2.OooO0O0_2 second, or the
                // casts throw.
                val drmDispatcher = (OooOo as OooOO0_2.OooO00o_2).`this$0`.OooO0oo
                val pair = OooOoO0 as Pair<*, *>
                drmDispatcher.Oooo000(pair.first as Int, pair.second as OooO0oo_2.OooO0O0_2)
            }
            5 -> {
                val audioDispatcher = OooOo as androidx.media3.exoplayer.audio.OooO00o_2
                val sdkLevel = MediaUtils.SDK_INT
                val eventListener = audioDispatcher.OooO0O0
                // The audio track config reaches the listener owned by the dispatcher's outer
                // instance through `this$0`.
                eventListener.`this$0`.OooOOo.OooOo0O(OooOoO0 as AudioSink.AudioTrackConfig)
            }
            6 -> {
                val videoDispatcher = OooOo as VideoEventDispatcher
                val sdkLevel = MediaUtils.SDK_INT
                videoDispatcher.listener.`this$0`.OooOOo.OooO0OO(OooOoO0 as String)
            }
            7 -> {
                // Session context and its listener are stored on the holder before the session is
                // touched, so the listener is attached before activation below can produce events.
                val it = OooOo as OooOOo_2
                val mediaSessionImpl = it.OooO0oo
                val sessionContext = OooOoO0 as AdSessionContext
                it.OooOOoo = sessionContext
                val callback = OooOOo_2.OooO0o0_2(it, sessionContext)
                sessionContext.addListener(callback)
                it.OooOo00 = callback

                // A RemoteException here is logged and swallowed, so activation and the state
                // refresh below still run.
                try {
                    mediaSessionImpl.OooO.OooO(0, sessionContext)
                } catch (e: RemoteException) {
                    MediaLog.e("MediaSessionImpl", "Exception in using media1 API", e)
                }

                // Marks the session active, then calls each registered callback in OooO0OO in list
                // order.
                mediaSessionImpl.OooOO0O.apply {
                    this.OooO00o.OooO00o.setActive(true)
                    for (sessionCallback in this.OooO0OO) {
                        sessionCallback.OooO00o()
                    }
                }

                // Session info and available commands are read only after activation, from the
                // same context stored above.
                it.OooOOo = sessionContext.getSessionInfo()
                it.OooO0o0(sessionContext.getCommands())
            }
            8 -> {
                val command = OooOo as ImmediateFuture
                // Turns the future's outcome into a result: a cancelled future gives code 1, and a
                // failed or interrupted one gives code -1. A null value throws and is not caught
                // by these handlers.
                val sessionResult = try {
                    (command.value as EntryCallback).also {
                        MediaAssertions.checkNotNull(it, "SessionResult must not be null")
                    }
                } catch (e: CancellationException) {
                    MediaLog.w("MediaSessionLegacyStub", "Custom command cancelled", e)
                    EntryCallback(1)
                } catch (e: ExecutionException) {
                    MediaLog.w("MediaSessionLegacyStub", "Custom command failed", e)
                    EntryCallback(-1)
                } catch (e: InterruptedException) {
                    MediaLog.w("MediaSessionLegacyStub", "Custom command failed", e)
                    EntryCallback(-1)
                }
                // The result code and extras, whichever path produced them, are sent to the
                // waiting ResultReceiver.
                val result = sessionResult.extras
                (OooOoO0 as ResultReceiver).send(sessionResult.resultCode, result)
            }
            9 -> {
                val sessionFlag = OooOo0_2.OooOooO
                val controllers = (OooOo as OooOOOO_2).OooO0oO
                val entry = OooOoO0 as OooOOo0_2
                // Removes this entry's pending controller future. A release happens only when a
                // future was present and cancel(false) returns false, meaning it had already
                // completed; a cancelled or missing future needs nothing released.
                val temp = controllers.remove(entry) as ResultFuture?
                if (temp != null && !temp.cancel(false)) {
                    // getDone does not block, because cancel returning false means the future has
                    // completed.
                    val controller = try {
                        FutureUtils.getDone(temp) as OooO_2
                    } catch (e: CancellationException) {
                        MediaLog.w("MediaController", "MediaController future failed (so we couldn't release it)", e)
                        entry.OooO00o.OooOo0 = null
                        return
                    } catch (e: ExecutionException) {
                        MediaLog.w("MediaController", "MediaController future failed (so we couldn't release it)", e)
                        entry.OooO00o.OooOo0 = null
                        return
                    }

                    controller.OooO()
                }

                // The link on the entry is cleared on every path, including both early returns
                // above.
                entry.OooO00o.OooOo0 = null
            }

            10 -> {
                val forFirstConnect = MainActivity.resumed

                val activity = OooOo as MainActivity
                val data = OooOoO0 as Intent
                // If the extra is missing, it defaults to true, so the flow is treated as a
                // successful universal remote connect.
                val isOpenTrueUniversalRemoteSuccess =
                    data.getBooleanExtra("ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE", true)

                // Handle logic for rating reminder
                val currentTriggerPlace = "TRIGGER_PLACE_CONNECTED"
                // This flag always checks the connected trigger place, whatever the extra says.
                // For example, with the extra false, the review below uses the save-remote place,
                // but this flag still decides the tracking below.
                val conditionBypassDueToRatingExceeded = RateUtils.canShowRate("TRIGGER_PLACE_CONNECTED")
                // When a review may be shown, the in-app day count is incremented, persisted and
                // marked checked before the review request is made.
                if (RateUtils.canShowRate(if (isOpenTrueUniversalRemoteSuccess) "TRIGGER_PLACE_CONNECTED" else "TRIGGER_PLACE_SAVE_REMOTE")) {
                    val checkedDays = ++RateUtils.inAppDayCount
                    RateUtils.spUtils.putInt(checkedDays, "SP_CURRENT_IN_APP_CHECK_DAYS")
                    RateUtils.setInAppRateChecked(true)
                    InAppReviewHelper.requestReview(activity,
                        RateUtils.mapTriggerPlace(if (!isOpenTrueUniversalRemoteSuccess) "TRIGGER_PLACE_SAVE_REMOTE" else currentTriggerPlace)
                    )
                }

                // Handle logic for billing screen
                val isInternalSubscription = SubscriptionManager.isSubscribed
                var conditionBypassDueToPurchaseExceeded = false
                // Because && binds tighter than ||, this reads as (device-pro flag and an IR
                // emitter) or (wifi device-pro flag and no IR emitter).
                val confirmNeedToShow =
                    ConfigManager.getBoolean("universal_remote_connect_device_pro") && ZalvaTecManager.hasIrEmitter() ||
                            ConfigManager.getBoolean("wifi_universal_remote_connect_device_pro")
                            && !ZalvaTecManager.hasIrEmitter()

                if (confirmNeedToShow) {
                    // The billing screen is queued once under the key "BillingActivity"; the
                    // bypass flag is set even when it was already queued.
                    if (!SubscriptionManager.hasAnyPurchase() && SubscriptionManager.isSubscriptionRegion()) {
                        if (!ActionScheduler.isActionQueued("BillingActivity")) {
                            ActionScheduler.enqueue(
                                QueuedAction(
                                    { OpenBillingAction(activity, "connected").invoke() },
                                    DialogPriority.PRIORITY_20,
                                    "BillingActivity",
                                    null
                                )
                            )
                        }
                        conditionBypassDueToPurchaseExceeded = true
                    }
                }

                // Track connected
                if (!conditionBypassDueToRatingExceeded && !conditionBypassDueToPurchaseExceeded) {
                    val actionTypes = ActionTracker.actionTypes
                    ActionTracker.track(
                        if (ZalvaTecManager.hasIrEmitter()) ActionTracker.ActionType.IR_ONLY_CONNECT else ActionTracker.ActionType.WIFI_ONLY_CONNECT
                    )
                }
            }

            11 -> {
                val deviceAddress = OooOoO0 as String?
                var deviceToNotify: RemoteDevice? = null
                // The loop does not stop at the first match, so with duplicate ids the last
                // matching device wins; a null address matches a device whose id is null.
                for (device in DeviceManager.devices) {
                    if (device.id == deviceAddress) {
                        deviceToNotify = device
                    }
                }
                if (deviceToNotify != null) {
                    val handler = DeviceManager.handler
                    // No notification is sent when no device matches the address.
                    DeviceManager.notifyError(OooOo as ConnectError, deviceToNotify)
                }
            }
            12 -> {
                val handler = OooOo as MqttHandler
                val exception = (OooOoO0 as FailureEvent).cause
                throw NullPointerException()
            }
            13 -> D9.a(
                OooOo as Q8,
                OooOoO0 as T8
            )
            14 -> P0.a(
                OooOo as S0,
                OooOoO0 as WeakReference<*>
            )

            else -> (OooOo as InterstitialAd).show(OooOoO0 as HostActivity)
        }
    }
}
