/*
 * Wraps many different deferred calls in one Runnable type: an integer selector picks the branch,
 * and two untyped slots hold that branch's receiver and argument. Each branch casts the slots to
 * the types it expects and hands them to one static call or a short inline block. The casts run
 * only inside run(), so a mismatched kind and slot pairing throws ClassCastException at execution
 * time, not at construction. Any kind outside 0 to 12 falls through to the final branch.
 */
package ads.data

import android.app.ApplicationExitInfo
import android.net.Uri
import android.util.Pair
import android.widget.ImageView
import app.cast.session.CastSessionManager
import app.dispatch2.TaskRunnable
import app.util6.MainThreadRunner
import com.applovin.impl.g4
import com.applovin.impl.l2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y7
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.V8
import com.inmobi.media.c1
import com.inmobi.media.q8
import com.inmobi.media.we
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import java.util.function.Consumer
import remote.common.media.MediaItem
import result.ResultCallback

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The payload is run first, and the token is released in finally, so the guard is
                // released even when the runnable throws.
                val runnable = payload as Runnable
                val token = target as RunnableGuard.GuardToken
                try {
                    runnable.run()
                } finally {
                    token.release()
                }
            }

            1 -> g4.OooO0OO(target as g4, payload as g4.b)
            2 -> l2.Oooo0O0(target as AppLovinAdDisplayListener, payload as AppLovinAd)
            3 -> MaxFullscreenAdImpl.OooO0oO(target as MaxFullscreenAdImpl, payload as String)
            4 -> ImageViewUtils.OooO0o0(target as Uri, payload as ImageView)
            5 -> y7.OooO0OO(target as y7, payload as String)
            6 -> SmaatoSdkRepository.OooOOo0(target as SmaatoSdkRepository, payload as Consumer<*>)
            7 -> {
                // The listener is read from the outer instance that the target holds, at run time,
                // not when this runnable was built.
                val listener = (target as androidx.media3.exoplayer.OooOO0_2.OooO00o_2).`this$0`.OooO0oo
                // Either pair element may be null, because both are cast to nullable types.
                val pair = payload as Pair<*, *>
                listener.OoooO0O(
                    pair.first as Int?,
                    pair.second as androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2?
                )
            }

            // Whatever OooOOOo returns, null included, is passed to the callback as its result.
            8 -> (target as androidx.media3.session.OooOOo_2)
                .OooOOOo()
                .let { info -> (payload as ResultCallback<Any?>).setResult(info) }

            9 -> {
                val item = target as MediaItem
                // Retry only while this item is still the pending one
                if (item == CastSessionManager.pendingMediaItem) {
                    val sessionId = payload as String
                    // The retry is queued on the main handler, not run inline, and carries the
                    // same item and session id.
                    MainThreadRunner.mainHandler.post(TaskRunnable(12, item, sessionId))
                }
            }

            10 -> V8.OooO00o(target as V8, payload as AdMetaInfo)
            11 -> c1.a(target as c1, payload as ApplicationExitInfo)
            // The target is passed through uncast; only the payload is cast.
            12 -> q8.a(target, payload as q8)
            else -> we.b(target as we, payload as Map<*, *>)
        }
    }
}
