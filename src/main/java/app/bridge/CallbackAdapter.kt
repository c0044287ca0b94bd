/*
 * Routes many single-method callbacks through one object. Each override casts `target` to the type
 * it expects and forwards the call. Only the callback that matches the object stored in `target`
 * is usable, and calling another one throws ClassCastException. `invoke` is the only method that
 * reads `type`, and it uses it to choose both the listener cast and the value it passes.
 */
package app.bridge

import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.callbacks.ResultHandler
import app.capture.CaptureState
import app.capture.MirrorManager
import app.capture.OverlayKeepAlive
import app.guard.SyncGuard
import app.media.AdSessionContext
import app.media.NetworkUtils
import app.playback.PlaybackInfo
import app.player.PlayerEvents
import app.scheduling.CleanupJob
import app.signals.Signal
import app.util.ListenerRegistry
import app.util.ValueConsumer
import com.applovin.impl.d0
import com.applovin.impl.r1
import com.google.android.gms.tasks.OnSuccessListener

/** Shared callback whose behaviour for [invoke] depends on [type]. */
class CallbackAdapter(val target: Any, val type: Int) : AdPlacementState, d0.c, ListenerRegistry.Event,
    androidx.media3.session.OooOOoo_2.OooO0oO_2, ValueConsumer, androidx.media3.session.OooOo0o_2.OooO0o0_2,
    ActivityResultCallback<Any?>, OnSuccessListener<Any?>, SyncGuard.Section, Signal.Receiver {

    override fun OooO00o(controllerInfo: androidx.media3.session.OooOOo0_2.OooO0Oo_2) {
        (target as androidx.media3.session.OooOOoo_2).OooO0oO.OooOOoo.OoooOoo()
    }

    override fun OooO0o(
        session: androidx.media3.session.OooOOo_2,
        controllerInfo: androidx.media3.session.OooOOo0_2.OooO0Oo_2,
        n: Int
    ): Any? {
        // The request is built from the same controller and `n` that are passed to `o0000O0`, with
        // `target` acting as the callback argument.
        val request = NetworkUtils(controllerInfo, n)
        return androidx.media3.session.OooOo0o_2.o0000O0(
            session, controllerInfo, n,
            target as androidx.media3.session.OooOo0o_2.OooO0o0_2, request
        )
    }

    override fun applyTransform(n: Double): Double {
        return OrientationResolver.evaluate(target as FloatInterpolator, n)
    }

    override fun a(view: View) {
        r1.OooOO0(target as r1, view)
    }

    override fun accept(o: Any?) {
        val adSessionContext = o as AdSessionContext
        val obj = target as androidx.media3.common.OooO0O0_2
        // verifyThread is called before any player state is read or changed.
        adSessionContext.verifyThread()
        val player = adSessionContext.player
        player.o00O0O()
        // The value is stored and event 15 is dispatched only when the value differs by equals.
        // Passing the current value again changes nothing and sends no event.
        if (obj != player.Oooo0o) {
            player.Oooo0o = obj
            val event = PlayerEventAdapter(player, 4)
            player.OooOO0o.OooO0o0(15, event)
        }
    }

    override fun execute(): Any? {
        (target as CleanupJob).store.cleanUp()
        // Always returns null, so callers receive no result from the cleanup.
        return null
    }

    override fun invoke(listener: Any?) {
        // Types 2, 3 and 4 expect a PlayerEvents.Listener. Every other value, including 0 and 1,
        // goes to the else branch, which casts both listener and target to different types. A
        // mismatch throws ClassCastException.
        when (type) {
            2 -> (listener as PlayerEvents.Listener)
                .onStateChanged((target as androidx.media3.exoplayer.OooO0o0_2).Oooo0OO)
            3 -> (listener as PlayerEvents.Listener).onPlaybackInfoChanged(target as PlaybackInfo)
            4 -> (listener as PlayerEvents.Listener)
                .onModeChanged((target as androidx.media3.session.OooOoO0_2).OooOoo)
            else -> (listener as com.google.android.exoplayer2.OooOo0_2.OooO0O0_2)
                .OooOoO(target as com.google.android.exoplayer2.OooOOOo_2)
        }
    }

    override fun onActivityResult(result: Any?) {
        // The activity result itself is ignored. The overlay is started only while mirroring is
        // not IDLE and the overlay permission reported by Settings.canDrawOverlays is granted.
        if (CaptureState.IDLE != MirrorManager.state) {
            val activity = target as androidx.fragment.app.OooOOo0_2
            if (Settings.canDrawOverlays(activity)) {
                OverlayKeepAlive.shared.start(activity)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (target as ResultHandler).invoke(result)
    }
}
