/*
 * Runs one of several callbacks through a single Function1, chosen by the integer type given at
 * construction; arg1 and arg2 hold the values each branch casts to the types it needs. Type 0
 * forwards a scroll delta, 1 builds a translated selection path, 2 records a channel shutdown
 * error, 3 delivers a LiveData value once, 4 handles a notification-permission result, 5 handles
 * an activity result, and any other type adds key and value elements to a serial descriptor. The
 * caller must pair type with matching arg1, arg2 and p1 types, or the cast throws
 * ClassCastException.
 */
package app.callbacks

import android.graphics.Matrix
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import app.actions.ActionContext
import app.actions.SelectionPathWrapper
import app.ads.ComposerCore
import app.ads.LayoutSnapshot
import app.compose.runtime.ChannelOwner
import app.consent.TroasCache
import app.factories.CallbackWrapper
import app.firetv2.FireTvController
import app.livedata.ValueTrackingLiveData
import app.util6.MainThreadRunner
import app.util6.launchForResult
import app.wrap.render.SelectionHost
import com.dalvevan.universal.remote.ui.MirrorActivity
import androidx.compose.foundation.gestures.Orientation
import geometry.PackedFloats
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import java.util.concurrent.CancellationException
import kotlin.math.min

class DispatchLambda(
    @JvmField val type: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Function1<Any?, Unit> {

    /**
     * No state is kept between calls; each call reads only type, the two args and p1, so one
     * instance can be invoked repeatedly.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val l = p1 as ScrollDelta
                val scrollDelta = l.packedValue
                // The delta is packed with first argument 1 for a horizontal presenter and 2
                // otherwise, then dispatched with code 1.
                val value1 = if ((arg2 as AdPresenter).orientation == Orientation.Horizontal) {
                    PackedFloats.pack(1, scrollDelta)
                } else {
                    PackedFloats.pack(2, scrollDelta)
                }
                (arg1 as EditClickListener).dispatch(1, value1)
            }
            1 -> {
                val host = p1 as SelectionHost
                val holder = arg1 as ActionContext
                val core1 = holder.core
                val snapshot = holder.state.value as LayoutSnapshot?
                val inner = snapshot?.owner?.core

                // the state is read again once the owning core is known to match
                val current = if (core1 == inner) holder.state.value as LayoutSnapshot? else null
                // No selection path is set on host unless both a matching snapshot and the item
                // are found.
                val item = if (current != null) {
                    ActionContext.find(arg2 as ComposerCore.ListItem, current)
                } else {
                    null
                }

                val token = if (current != null && item != null) {
                    val start = item.start
                    val count = item.count
                    val pathHolder = current.pathBetween(start, count)
                    val startPoint = current.pointAt(start)
                    // The last point and line come from index count - 1, treating count as the
                    // exclusive end of the range.
                    val endPoint = current.pointAt(count - 1)
                    val startLine = current.lineAt(start)
                    val endLine = current.lineAt(count - 1)
                    var offsetX = 0f
                    // Only a single-line selection gets a horizontal shift, the smaller x of its
                    // two ends; a multi-line one keeps offsetX at 0, so only the vertical shift
                    // applies.
                    if (startLine == endLine) {
                        offsetX = min(endPoint.x, startPoint.x)
                    }

                    // packs (offsetX, startPoint.y) into one Long and negates both halves
                    val run = ((java.lang.Float.floatToRawIntBits(offsetX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(startPoint.y).toLong() and 0xFFFFFFFFL)) xor
                        0x8000000080000000uL.toLong()
                    // The matrix is reused on the same holder and reset rather than reallocated,
                    // so setTranslate always starts from identity.
                    if (pathHolder.matrix == null) {
                        pathHolder.matrix = Matrix()
                    } else {
                        pathHolder.matrix!!.reset()
                    }
                    val matrix = pathHolder.matrix!!
                    // Unpacking run gives (-offsetX, -startPoint.y); for offsetX 10 and y 5 the
                    // path is translated by (-10, -5), moving that point to the origin.
                    matrix.setTranslate(
                        java.lang.Float.intBitsToFloat((run shr 32).toInt()),
                        java.lang.Float.intBitsToFloat((0xFFFFFFFFL and run).toInt())
                    )
                    // The path is transformed in place, so the returned holder carries the shifted
                    // path.
                    pathHolder.path.transform(pathHolder.matrix!!)
                    pathHolder
                } else {
                    null
                }

                if (token != null) {
                    host.setSelectionPath(SelectionPathWrapper(token))
                    host.setChecked(true)
                }
            }
            2 -> {
                val owner = arg1 as ChannelOwner
                val cause = arg2 as Throwable?
                val throwable = p1 as Throwable?
                synchronized(owner.lock) {
                    if (cause != null) {
                        if (throwable != null) {
                            var stored: Throwable? = throwable
                            // A cancellation is not attached to cause; any other throwable is
                            // added to it as suppressed. If cause is null, owner.error becomes
                            // null whatever p1 is.
                            if (stored is CancellationException) {
                                stored = null
                            }
                            if (stored != null) {
                                cause.addSuppressed(stored)
                            }
                        }
                    }

                    owner.error = cause
                    owner.job.setState(null, ChannelOwner.State.ShutDown)
                }
            }
            3 -> {
                val liveData = arg1 as ValueTrackingLiveData<*>
                // Clearing the flag atomically delivers each set value at most once, even if
                // several callers race on it.
                if (liveData.valueSet.compareAndSet(true, false)) {
                    val observer = arg2 as Observer<Any?>
                    observer.onChanged(p1)
                }
            }
            4 -> {
                val granted = p1 as Boolean
                // The flag is written before either branch, so it is recorded whether or not
                // permission was granted.
                TroasCache.spUtils.putBoolean("SP_HAS_REQUESTED_NOTIFICATION_PERMISSION", true)
                val onInProgress = arg1 as () -> Any?
                if (!granted) {
                    // When granted is false the callback runs directly; otherwise a
                    // POST_NOTIFICATIONS request is launched with the callback wrapped for its
                    // result.
                    onInProgress()
                } else {
                    val activity = arg2 as MirrorActivity
                    val onInProgressRef = CallbackWrapper(2, onInProgress, activity)
                    val contract = ActivityResultContracts.RequestPermission()
                    activity.launchForResult(
                        contract,
                        "android.permission.POST_NOTIFICATIONS",
                        com.applovin.impl.sdk.ad.OooO0Oo_2(onInProgressRef, 8)
                    )
                }
            }
            5 -> {
                // Any result other than -1 passes both strings to FireTvController.onResult; -1
                // instead posts a task to the main handler after 200 ms.
                if (-1 != (p1 as Int)) {
                    FireTvController.onResult(arg1 as String, arg2 as String)
                } else {
                    MainThreadRunner.mainHandler.postDelayed(com.facebook.appevents.OooO0O0_2(3), 200L)
                }
            }
            else -> {
                // Elements are added in order, so key gets index 0 and value index 1 in the
                // descriptor.
                val receiver = p1 as ClassSerialDescriptorBuilder
                receiver.element("key", (arg1 as KSerializer<*>).descriptor)
                receiver.element("value", (arg2 as KSerializer<*>).descriptor)
            }
        }
    }
}
