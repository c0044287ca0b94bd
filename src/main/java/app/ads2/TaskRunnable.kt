/*
 * Wraps four untyped arguments and an integer selector in a Runnable, so that one deferred action
 * can be posted to a thread or handler and run later. run() casts the arguments to the types the
 * chosen branch expects. It then does one of these: forwards a media load-started event, retries a
 * banner load, transcodes an image by a rule, starts SDK initialization under a lock, or posts
 * text as JSON to a device over HTTPS. Callers must match argument order and types to the
 * selector, because a mismatch only fails at run time with ClassCastException.
 */
package app.ads2

import android.app.Activity
import android.util.Pair
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.actions.ActionCallback
import app.actions.DispatchFunction0
import ads.PositionTracker
import app.ads4.CoreDelegate
import app.ads4.Logger2
import app.ads4.SdkComponents2
import app.ads4.SdkInitializer
import app.ads4.UserAgentProvider
import app.firetv.remote.SendCommandCallback
import app.consent.ImageTranscoder
import app.ads4.SdkErrors.SdkException
import app.firetv.remote.HttpRequester
import app.firetv.remote.RemoteCommands
import app.media.imagerule.ImageRule
import app.media.imagerule.ImageRuleFactory
import com.dalvevan.universal.remote.UniversalApplication
import com.common.impl.amazon.https.TokenCache
import com.google.ads.mediation.chartboost.OooO0o0_2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicReference
import media.cast.CastPlayer.PlayContext.TranscodeCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

class TaskRunnable(
    val argA: Any?,
    val argB: Any?,
    val argC: Any?,
    val argD: Any?,
    // Selects which task run() performs.
    val taskType: Int
) : Runnable {

    /**
     * Branches on taskType. Any value other than 0 to 4, including negatives, falls through to the
     * final legacy-player branch.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // The window index and period id come from the dispatcher, so the listener is told
                // about the dispatcher's own media period rather than one passed in.
                val dispatcher = argA as MediaSourceEventListener.EventDispatcher
                (argB as MediaSourceEventListener).onLoadStarted(
                    dispatcher.windowIndex, dispatcher.mediaPeriodId,
                    (argC as LoadEventInfo),
                    (argD as MediaLoadData)
                )
            }
            1 -> {
                // argD is cast as non-null, so a null there throws. The five trailing nulls fill
                // the remaining parameters of loadBanner.
                PositionTracker.loadBanner(
                    (argA as Activity),
                    argB as AdView?,
                    PositionTracker.Trigger.FAILED_RETRY_TRIGGER,
                        argC as PositionTracker.Position?,
                    argD as Function0<*>,
                    null, null, null, null, null,
                )
            }
            2 -> {
                // The application instance is fetched once and handed to the transcoder as its
                // context.
                val application = UniversalApplication.getInstance()
                // argA must be an ImageItem, not just a LocalMediaItem, or the cast below fails.
                val item = argA as LocalMediaItem
                (item as ImageItem).apply {
                    ((argB as ImageRule).targetWidth.takeIf {
                        // Non-positive sizes become -1, so a rule with targetWidth 0 and
                        // targetHeight 720 transcodes with width -1 and height 720.
                        it > 0
                    } ?: -1).also { width ->
                        ((argB as ImageRule).targetHeight.takeIf {
                            it > 0
                        } ?: -1).also { height ->
                            ImageTranscoder.transcodeImage(application, this,
                                width,
                                height,
                                when ((argB as ImageRule).rotated) {
                                    // A rotated rule passes the image's orientation; otherwise 0 is passed.
                                    true -> orientation
                                    else -> 0
                                },
                                ActionCallback(
                                    argC as ImageRuleFactory.SessionFlag, argD as TranscodeCallback,
                                    item, 1),
                            )
                        }
                    }
                }
            }
            3 -> {
                (argA as SdkComponents2).also { sdkComponents2 ->
                    val appId: String = argB as String
                    val appSignature: String = argC as String
                    val callback: OooO0o0_2.OooO00o = argD as OooO0o0_2.OooO00o
                    try {
                        // Waits 100 ms before launching the identity job. A failure there is only
                        // logged, and initialization continues.
                        Thread.sleep(100)
                        sdkComponents2.identity.launchIdentityJob()
                    } catch (e: Exception) {
                        Logger2.debug("startIdentity error $e", null)
                    }
                    // The user agent is loaded outside the lock, so it does not hold up other
                    // threads waiting on the initializer.
                    UserAgentProvider.loadUserAgent(sdkComponents2.context)
                    val sdkInitializer: SdkInitializer = sdkComponents2.sdkInitializer
                    // Locking the initializer lets the pending-callback list and the isDispatching
                    // flag be checked and updated as one step against other runs of this branch.
                    synchronized(sdkInitializer) {
                        try {
                            CoreDelegate.setCustomUncaughtExceptionHandler()
                            // The callback is queued before the in-progress check, so a request
                            // that arrives while dispatching is still recorded.
                            sdkInitializer.pendingCallbacks.add(AtomicReference(callback))
                            if (sdkInitializer.isDispatching) {
                                Logger2.error("Initialization already in progress", null)
                            } else {
                                Logger2.debug("Current session count: " + sdkInitializer.session.sessionNumber, null)
                                // Only a session number above 1 clears isFirstRun. The first
                                // session leaves it unchanged.
                                if (sdkInitializer.session.sessionNumber > 1) {
                                    sdkInitializer.isFirstRun = false
                                }
                                sdkInitializer.isDispatching = true
                                // An already initialized SDK gets dispatchError(null) and a config
                                // refetch. Otherwise the full initialization runs with the app id
                                // and signature.
                                if (sdkInitializer.isInitialized) {
                                    sdkInitializer.dispatchError(null)
                                    sdkInitializer.isInitialized = true
                                    sdkInitializer.fetchConfig()
                                } else {
                                    sdkInitializer.initialize(appId, appSignature)
                                }
                                // Warns only when no "coppa" consent is stored and initialization
                                // has not completed synchronously.
                                if (sdkInitializer.privacyApi.getConsent("coppa") == null && !sdkInitializer.isInitialized) {
                                    Logger2.warn(
                                        "COPPA is not set. If this app is child directed, please use ´addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)´ " + "to set the correct value.",
                                        null
                                    )
                                }
                            }
                        } catch (e2: Exception) {
                            // Any exception inside the lock is logged and passed to dispatchError
                            // with an INTERNAL code instead of propagating out of run().
                            Logger2.error("Cannot initialize Chartboost sdk due to internal error", e2)
                            sdkInitializer.dispatchError(SdkException(SdkException.ErrorCode.INTERNAL, e2))
                        }
                    }
                }
            }
            4 -> {
                val ip = argA as String
                val text: String = argB as String
                // The client token is looked up in TokenCache by the key passed as argC. The API
                // key is read from RemoteCommands on every call.
                val headers = hashMapOf(
                    "Content-Type" to "application/json",
                    "x-client-token" to TokenCache.getToken(argC as String),
                    "x-api-key" to RemoteCommands.apiKey
                )
                // argA is used as the host, so an IPv6 address without brackets would give a
                // malformed URL.
                val url = "https://$ip:8080/v1/FireTV/text"
                val json = JSONObject()
                // If put fails, the exception is printed and the request still goes out with the
                // JSON built so far.
                try {
                    json.put("text", text)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val body = json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
                // The outcome goes to SendCommandCallback tagged with the host and the command
                // name "text". It forwards to the optional boolean callback from argD.
                HttpRequester.request(false,
                    url,
                    headers,
                    body,
                    SendCommandCallback(ip, "text", argD as ((Boolean) -> Unit)?))
            }
            else -> {
                val listener = (argA as com.google.android.exoplayer2.OooOOo_2.OooO00o_2).outer.OooO0oo
                // The pair's first value must be an Int and its second a MediaPeriodId. They are
                // passed alongside the legacy load info and load data in the same order as branch
                // 0.
                val pair = argB as Pair<*, *>
                listener.Oooo0(
                    pair.first as Int,
                    pair.second as MediaSource.MediaPeriodId,
                    (argC as com.google.android.exoplayer2.source.LoadEventInfo),
                    (argD as com.google.android.exoplayer2.source.MediaLoadData)
                )
            }
        }
    }
}
