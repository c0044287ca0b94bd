/*
 * Implements one two-argument callback whose branch is picked by an integer kind fixed at
 * construction, with target holding whatever that branch needs. Kind 0 takes a media projection
 * permission result and, while the mirror manager is still preparing, starts capture either
 * through a foreground service or by acquiring the projection directly, then may schedule a
 * keep-alive overlay. Kind 1 renders the connect success dialog against a composer. Any other kind
 * reads an HTTP response and reports whether volume controls are supported.
 */
package app.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentActivity
import app.dispatch.TaskRunnable
import app.onboarding.ConnectSuccessDialog
import androidx.core.content.ContextCompat
import app.util6.MainThreadRunner
import ads.data.AdDataSource
import com.applovin.impl.adview.OooO0Oo_2
import com.dalvevan.capture.MirrorService
import com.dalvevan.capture.NotificationChannelData
import java.io.IOException
import kotlin.Function2 as BinaryFunction
import kotlin.Function1 as ResultCallback2
import okhttp3.Response as HttpResponse
import org.json.JSONObject

/**
 * Two-argument callback used for the media projection permission result, a composable restart
 * and the volume-support check response.
 */
class CaptureCallback : BinaryFunction<Any?, Any?, Any?> {

    private val kind: Int
    /**
     * Holds a FragmentActivity for kind 0, a no-argument dialog callback for kind 1, and a
     * one-argument result callback otherwise. The invoke method casts it unchecked, so a
     * mismatched kind and target throws ClassCastException.
     */
    private val target: Any?

    constructor(target: Any?, kind: Int) { this.kind = kind; this.target = target }
    /**
     * The integer argument is ignored, and this constructor always yields kind 1.
     */
    constructor(function: () -> Unit, i: Int) { kind = 1; target = function }

    @Throws(IOException::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {   // media projection permission: intent p1, resultCode p2
                val data = p1 as Intent?
                val resultCode = p2 as Int
                // The event goes out with the raw result code before any check, so listeners also
                // see denials, for example RESULT_CANCELED (0) as well as RESULT_OK (-1).
                MirrorManager.dispatchCustomEvent("EVENT_MEDIA_PROJECTION_PERMISSION", resultCode)
                if (Activity.RESULT_OK != resultCode) {
                    MirrorManager.updateState(CaptureState.IDLE)
                } else {
                    // An approval is acted on only while the state is still PREPARING and the
                    // result intent is present. Otherwise nothing follows the event.
                    if (CaptureState.PREPARING == MirrorManager.state && null != data) {
                        val stopByeMsg = MirrorManager.startParams
                        val isApi26 = MirrorManager.isApi26OrAbove
                        val composableComposer = target as FragmentActivity
                        if (isApi26) {
                            val startMirrorServiceIntent = Intent(composableComposer, MirrorService::class.java)
                            // The service gets the notification contents from the start params
                            // together with the permission intent.
                            startMirrorServiceIntent.putExtra("mirror_params", NotificationChannelData(stopByeMsg.notificationIcon, stopByeMsg.notificationTitle, stopByeMsg.notificationContent, stopByeMsg.notificationClickTargets, "notification_id", "notification_name", 110))
                            startMirrorServiceIntent.putExtra("data", data)
                            ContextCompat.startForegroundService(composableComposer, startMirrorServiceIntent)
                        } else {
                            // Without the service: acquire the projection here and hand it to the main handler.
                            val inboundCallback = composableComposer.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                            val notificationUri = inboundCallback.getMediaProjection(Activity.RESULT_OK, data)
                                ?: return Unit
                            val obj = OooO0Oo_2(notificationUri, 6)
                            MirrorManager.handler.post(obj)
                        }
                        // Keep-alive overlay when enabled in the start params; on API 30+ it is posted with a delay.
                        if (CaptureState.PREPARING == MirrorManager.state && MirrorManager.startParams.enableSystemAlert) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                MainThreadRunner.mainHandler
                                    .postDelayed(TaskRunnable(composableComposer, 11), 2_000L)
                            } else {
                                OverlayKeepAlive.show(composableComposer)
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {   // composable restart: composer p1, changed flags p2
                val tag = p1 as Composer
                // The passed flags are cast but not used. The composable instead receives the
                // flags produced by updateChangedFlags(1).
                p2 as Int
                @Suppress("UNCHECKED_CAST")
                val fnDialog = target as () -> Unit
                val timbre = AdDataSource.updateChangedFlags(1)
                // A composable runs, once compiled, as a function of the composer and its flags.
                val content: @Composable () -> Unit = { ConnectSuccessDialog(fnDialog) }
                @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                (content as (Composer, Int) -> Unit).invoke(tag, timbre)
                return Unit
            }
            else -> {
                val response = p1 as HttpResponse?
                val e = p2 as IOException?
                val callback = target as ResultCallback2<Boolean, Any?>
                // A null response means the request failed. The IOException in p2 is only logged,
                // and the caller gets false.
                if (response == null) {
                    android.util.Log.e("HttpsRemoteController", "check volume support failed!", e)
                    callback.invoke(false)
                } else {
                    val body = response.body
                    if (response.isSuccessful) {
                        val resultStr = try { body?.string() } catch (_: IOException) { null }
                        if (resultStr != null && resultStr.isNotEmpty()) {
                            try {
                                // optBoolean gives false when the key is absent, so
                                // {"isVolumeControlsSupported":true} reports true while {} reports
                                // false. Malformed JSON is caught and also reported as false.
                                callback.invoke(JSONObject(resultStr).optBoolean("isVolumeControlsSupported"))
                            } catch (_: Exception) {
                                callback.invoke(false)
                            }
                        } else {
                            callback.invoke(false)
                        }
                    } else {
                        callback.invoke(false)
                    }
                    // The response is closed on every non-null path, after the callback has run.
                    response.close()
                }
                return Unit
            }
        }
    }
}
