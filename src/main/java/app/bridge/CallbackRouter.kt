/*
 * Acts as a multi-purpose callback whose overrides cast `target` to the type each one expects and
 * then forward the call or act on it. Report writing, session position merging, a piecewise curve,
 * permission handling and request body output all read the same `target` field. Only `invoke`
 * depends on `type`, which picks the listener method and how `target` is cast. An override that
 * does not match the object held in `target` throws ClassCastException.
 */
package app.bridge

import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoFrameProcessingException
import app.actions.ActivityFunction0
import app.ads3.ActionTracker
import app.eventdata.EventData
import app.events.EventListener
import app.functions.Mapper
import app.media.SessionPositionInfo
import app.player.PlayerEvents
import app.records.Record
import app.reports.ReportRecord
import app.reportstore.ReportWriter
import app.util.ListenerRegistry
import app.video.AdInterstitialState
import com.applovin.impl.g4
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.smaato.sdk.core.network.Request
import java.io.IOException
import java.io.OutputStream

/** Shared callback whose behaviour for [invoke] depends on [type]. */
class CallbackRouter(val target: Any, val type: Int) : AdPlacementState, g4.b, ListenerRegistry.Event,
    androidx.media3.effect.OooOO0_2.OooO00o_2, Mapper, androidx.media3.session.OooOO0o_2.OooO00o_2,
    androidx.media3.session.OooOOoo_2.OooO0oO_2, ActivityResultCallback<Any?>,
    com.facebook.internal.OooOO0_2.OooO00o_2, Request.Body {

    /**
     * Stores the event data as `target` with type 4, so `invoke` delivers it to
     * EventListener.onEvent.
     */
    constructor(entry: EventListener.Entry?, data: EventData) : this(data, 4)

    override fun OooO(b: Boolean) {
        val path = target as String
        // The path is read only when the flag is true. A report is written only if both header and
        // body parse as non-null. Any exception from parsing or writing is swallowed, so a bad
        // file never reaches the caller.
        if (b) {
            try {
                val report = ReportRecord(path)
                if (report.header != null && report.body != null) {
                    ReportWriter.write(report.id, report.toString())
                }
            } catch (ex: Exception) {
                // An unreadable report is skipped.
            }
        }
    }

    override fun OooO00o(controllerInfo: androidx.media3.session.OooOOo0_2.OooO0Oo_2) {
        (target as androidx.media3.session.OooOOoo_2).OooO0oO.OooOOoo.o00Ooo()
    }

    override fun OooO0Oo(ex: VideoFrameProcessingException) {
        (target as AdInterstitialState).onError(ex)
    }

    override fun OooO0o0(controller: androidx.media3.session.OooOO0_2) {
        // Merging happens only for a connected controller whose OooOO0 is empty.
        if (controller.isConnected() && controller.OooOO0.isEmpty()) {
            val current = controller.OooOOO.OooO0OO
            val timestamp = current.timestamp
            val obj = target as SessionPositionInfo
            // The stored position is replaced only when it is strictly older and OooOo_2.OooO00o
            // accepts the pair. With a current timestamp of 100, a candidate at 150 can replace
            // it, while a candidate at 100 cannot.
            if (timestamp < obj.timestamp && androidx.media3.session.OooOo_2.OooO00o(obj, current)) {
                controller.OooOOO = controller.OooOOO.OooO0o0(obj)
            }
        }
    }

    override fun applyTransform(n: Double): Double {
        val params = target as FloatInterpolator
        val scale = params.scale
        // At or above the threshold the result is a power curve, and below it the result is
        // linear. With scale 1, offset 0, exponent 2, powerOffset 0 and threshold 0.04, n=0.5
        // gives 0.25. With linearScale 2 and linearOffset 0, n=0.01 gives 0.02.
        if (n >= params.threshold) {
            return Math.pow(scale * n + params.offset, params.exponent) + params.powerOffset
        }
        return params.linearScale * n + params.linearOffset
    }

    override fun a(b: Boolean, o: Any?, o2: Any?) {
        g4.OooO0Oo(target as g4.a, b, o, o2)
    }

    override fun apply(o: Any?): Any? {
        // Returns the same object after the cast. A non-Record input throws ClassCastException.
        val record = o as Record
        return record
    }

    override fun invoke(listener: Any?) {
        // Type 4 is the only case that uses EventListener. Types not listed, such as 0, 1, 3 and
        // 5, fall through to onStateChanged and need an OooOO0_2 target.
        when (type) {
            2 -> {
                // Generics are erased, so the list elements are not checked here.
                @Suppress("UNCHECKED_CAST")
                (listener as PlayerEvents.Listener).onCues(target as List<Nothing>)
            }
            4 -> (listener as EventListener).onEvent(target as EventData)
            6 -> (listener as PlayerEvents.Listener)
                .onShuffleModeEnabledChanged((target as androidx.media3.session.OooOoO0_2).OooO)
            7 -> (listener as PlayerEvents.Listener).onPlayerErrorChanged(target as PlaybackException)
            else -> (listener as PlayerEvents.Listener)
                .onStateChanged((target as androidx.media3.session.OooOO0_2).OooOo00)
        }
    }

    override fun onActivityResult(result: Any?) {
        val map = result as Map<*, *>
        // Any single true value counts as granted. An empty map counts as not granted and opens
        // the media browser.
        val contains = map.values.contains(true)
        val mirrorFragment = target as MirrorFragment
        if (contains) {
            val fragmentMirrorBinding = mirrorFragment.binding
            // IMAGE is chosen when the last clicked view is the photo button. If the binding is
            // null and lastClickedView is also null, both sides are null and IMAGE is still
            // chosen.
            ActionTracker.track(
                if (fragmentMirrorBinding?.mirrorCastPhoto == mirrorFragment.lastClickedView)
                    ActionTracker.ActionType.IMAGE
                else
                    ActionTracker.ActionType.VIDEO,
                ActivityFunction0(mirrorFragment, 3), 2
            )
        } else {
            mirrorFragment.openMediaBrowser()
        }
    }

    @Throws(IOException::class)
    override fun writeTo(outputStream: OutputStream) {
        // Any IOException from writing the bytes propagates to the caller.
        Request.OooO00o(target as ByteArray, outputStream)
    }
}
