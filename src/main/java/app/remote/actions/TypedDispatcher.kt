/*
 * Implements many single-method callback interfaces in one class; the type fixed at construction
 * is its only state and picks the behaviour in OooO, single-argument apply and invoke. The other
 * callbacks ignore type: newChannel opens a NioSocketChannel, two-argument apply maps a
 * verification, and parse reads a ThreadReport from JSON. test and accept forward to Report and
 * Component, and futureIsNow waits on a future and returns without further handling for two
 * permission messages. The companion object holds standalone static helpers, among them three
 * compare-and-set retry loops over AtomicReferenceFieldUpdater.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.remote.actions

import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.JsonReader

import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.bytedance.sdk.component.adexpress.dynamic.pc.CjQ
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.gms.internal.measurement.zzlm
import com.google.android.gms.internal.measurement.internal.zzic
import com.smaato.sdk.core.errorreport.Report
import com.smaato.sdk.core.remoteconfig.publisher.Param
import com.smaato.sdk.core.util.UIUtils
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.ad.VerificationResourceMapper
import com.smaato.sdk.video.vast.model.Verification

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.KotlinNothingValueException

import futures.FutureState
import futures.StateNode
import futures.StateUpdate

import com.google.android.exoplayer2.Timeline

import components.Component

import crashreport.ThreadReport

import lockfree.LinkedNode
import lockfree.NodeState

import queues.QueueHead

import com.google.android.exoplayer2.analytics.AnalyticsListener
import app.firetv.FireTvManager
import app.firetv.FireTvSession as CastSession
import io.netty.channel.Channel
import io.netty.channel.ChannelFactory
import io.netty.channel.socket.nio.NioSocketChannel
import crashguard.CrashGuard as CrashShield
import errors.Failures as Errors
import eventfilter.EventFilterManager
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import holders.ValueHolder
import com.google.android.exoplayer2.Player.Listener as PlaybackListener
import reportjson.JsonTransform as ReportJsonParser
import com.smaato.sdk.core.util.fi.Consumer

class TypedDispatcher(val type: Int) :
    com.facebook.internal.OooOO0_2.OooO00o_2,
    Function<Any?, Any?>, BiFunction<Any?, Any?, Any?>,
    Consumer<Any?>, ListenerRegistry.Event<Any>,
    RemoteMediaPlayer.FutureListener<Void>,
    ReportJsonParser.ObjectParser<Any?>,
    ChannelFactory<Channel>, Predicate<Any?> {

    constructor(type: Int, first: Any?, second: Any?) : this(type) {
    }

    constructor(session: CastSession) : this(18) {
    }

    constructor(parameters: com.google.android.exoplayer2.PlaybackParameters, scale: Float) : this(22) {
    }

    companion object {
        // Maps a 1-based index to its numeric code
        @JvmStatic
        fun codeFor(index: Int): Int {
            return when (index) {
                1 -> 0
                2 -> 16
                3 -> 128
                4 -> 129
                5 -> 130
                6 -> 131
                7 -> 135
                8 -> 137
                9 -> 140
                10 -> 143
                11 -> 144
                12 -> 145
                13 -> 146
                14 -> 149
                15 -> 151
                16 -> 153
                17 -> 154
                18 -> 155
                19 -> 156
                20 -> 157
                21 -> 158
                22 -> 159
                23 -> 161
                24 -> 162
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun mixHash(value: Int, offset: Int, factor: Int): Int {
            // Int.hashCode() is the value itself, so this is (value + offset) * factor with
            // wrapping overflow; e.g. 5, 2, 31 gives 217.
            return (value.hashCode() + offset) * factor
        }

        @JvmStatic
        fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int {
            // Multiplies before the truncating division, e.g. 7, 3, 2, 1 gives 21 / 2 + 1 = 11; a
            // zero denominator throws ArithmeticException.
            return value * numerator / denominator + offset
        }

        @JvmStatic
        fun nothingValueException(message: String): KotlinNothingValueException {
            Errors.throwIllegalArgument(message)
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun matchesValue(target: CjQ, value: String?): Boolean {
            // TextUtils.equals counts two nulls as equal, so a null value matches a null ed()
            // result.
            return TextUtils.equals(target.cMH().ed(), value)
        }

        @JvmStatic
        fun logMessage(measurement: zzic, message: String?) {
            measurement.zzaV().zze().zza(message)
        }

        // Retries while the field still holds the expected value
        @JvmStatic
        fun compareAndSetState(
            updater: AtomicReferenceFieldUpdater<FutureState, Any?>,
            holder: FutureState,
            expected: StateNode?,
            update: StateUpdate?
        ): Boolean {
            // Returns false only after a re-read shows that the field no longer holds expected,
            // compared by identity; compareAndSetNodeState and compareAndSetNext below repeat the
            // same loop.
            do {
                if (updater.compareAndSet(holder, expected, update)) {
                    return true
                }
            } while (updater.get(holder) === expected)
            return false
        }

        @JvmStatic
        fun compareAndSetNodeState(
            updater: AtomicReferenceFieldUpdater<QueueHead, Any?>,
            holder: QueueHead,
            expected: NodeState?,
            update: NodeState?
        ): Boolean {
            do {
                if (updater.compareAndSet(holder, expected, update)) {
                    return true
                }
            } while (updater.get(holder) === expected)
            return false
        }

        @JvmStatic
        fun compareAndSetNext(
            updater: AtomicReferenceFieldUpdater<LinkedNode, Any?>,
            holder: LinkedNode,
            expected: Any?,
            update: LinkedNode?
        ): Boolean {
            do {
                if (updater.compareAndSet(holder, expected, update)) {
                    return true
                }
            } while (updater.get(holder) === expected)
            return false
        }

        @JvmStatic
        fun sizePlus(value: Int, first: Int, second: Int): Int {
            return zzlm.zzz(value) + first + second
        }
    }

    override fun newChannel(): Channel {
        // Every call returns a new NioSocketChannel, so callers never share one.
        return NioSocketChannel()
    }

    /**
     * Nothing happens when granted is false; type 5 loads event filter rules, and every other type
     * sets the static OooOOOo flag on OooO0OO_2.
     */
    override fun OooO(granted: Boolean) {
        when (type) {
            5 -> {
                if (granted) {
                    // Each guarded step first checks CrashShield.isCrashing for its target and
                    // hands any Throwable to handleThrowable for that target instead of
                    // propagating it.
                    if (!CrashShield.isCrashing(EventFilterManager::class.java)) {
                        try {
                            // Rules are loaded only while enabled is false.
                            if (!EventFilterManager.enabled) {
                                val instance = EventFilterManager.instance
                                if (!CrashShield.isCrashing(instance)) {
                                    try {
                                        val settings = com.facebook.internal.OooOOO0_2.OooOO0O(com.facebook.OooO0OO_2.OooO0O0(), false)
                                        if (settings != null) {
                                            instance.loadRules(settings.OooOOo)
                                        }
                                    } catch (e: Throwable) {
                                        CrashShield.handleThrowable(instance, e)
                                    }
                                }
                                // enabled turns true only when loading left an entry in either
                                // collection, so a grant that loads nothing lets the next grant
                                // try again.
                                EventFilterManager.enabled = EventFilterManager.primaryEntries.isNotEmpty() || EventFilterManager.secondaryEntries.isNotEmpty()
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventFilterManager::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (granted) {
                    com.facebook.OooO0OO_2.OooOOOo = true
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(verification: Any?, context: Any?): Any? {
        // A non-null argument of the wrong class throws ClassCastException; nulls reach OooO0O0 as
        // null.
        return VerificationResourceMapper.OooO0O0(verification as Verification?, context as HashMap<String, String>?)
    }

    override fun apply(param: Any?): Any? {
        // Type 9 accepts a null DisplayMetrics, while type 12 and the ValueHolder default throw on
        // a null or wrongly typed param.
        return when (type) {
            9 -> UIUtils.OooO00o(param as DisplayMetrics?)
            12 -> {
                val bundle = param as Bundle
                // The window's own creator: absent time keys fall back to C.TIME_UNSET, positions
                // to 0, a missing media item to MediaItem.EMPTY.
                Timeline.Window.CREATOR.fromBundle(bundle)
            }
            else -> { val source = param as ValueHolder; source.value }
        }
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        // Keys may come in any order; unknown ones are skipped with skipValue, and a missing one
        // just leaves its setter uncalled, so a partial object still builds.
        val builder = ThreadReport.Builder(0)
        val obj = reader!!
        obj.beginObject()
        while (obj.hasNext()) {
            when (obj.nextName()) {
                "frames" -> {
                    val frames = ReportJsonParser.parseArray(obj, com.applovin.impl.sdk.ad.OooO0oo_2(23))
                    builder.setFrames(frames)
                }
                "name" -> builder.setName(obj.nextString())
                "importance" -> builder.setImportance(obj.nextInt())
                else -> obj.skipValue()
            }
        }
        obj.endObject()
        return builder.build()
    }

    override fun test(param: Any?): Boolean {
        return Report.OooO0O0(param as Param?)
    }

    /**
     * A null or non-Component source throws before refresh is reached.
     */
    override fun accept(source: Any?) {
        (source as Component).refresh()
    }

    /**
     * A null future yields a null result and counts as success; any exception is logged through
     * logRemoteServiceError before the cause checks, so the filtered errors are still logged.
     */
    override fun futureIsNow(connection: Future<Void>?) {
        var causeMessage: String? = null
        try {
            // Blocks until the call has completed
            val msg = "setMediaSource result=" + connection?.get()
            return
        } catch (e: Exception) {
            FireTvManager.logRemoteServiceError("stop()", e)
            val cause = e.cause
            // Only the cause's cause is searched, case-sensitively; e.g. in a chain e, A, B, a
            // permission name in B returns here but one in A does not.
            if (cause != null) {
                val innerCause = cause.cause
                if (innerCause != null) {
                    val message = innerCause.message
                    if (message != null && message.contains("android.permission.INTERACT_ACROSS_USERS_FULL", false)) {
                        return
                    }
                }
            }
            val secondCause = e.cause
            if (secondCause != null) {
                val innerCause = secondCause.cause
                if (innerCause != null) {
                    val message = innerCause.message
                    if (message != null && message.contains("ACCESS_HDMI_SERVICE_ADVANCED", false)) {
                        return
                    }
                }
            }
            val thirdCause = e.cause
            if (thirdCause != null) {
                val innerCause = thirdCause.cause
                if (innerCause != null) {
                    // Set only when neither permission matched and the second-level cause exists;
                    // its message may still be null.
                    causeMessage = innerCause.message
                }
            }
            val msg = "setMediaSource exception " + causeMessage
        }
    }

    override fun invoke(listener: Any) {
        // Types 13 to 15 and 20 to 22 only cast the listener, throwing ClassCastException on a
        // wrong type, and call nothing on it; every other type reports a new release timeout to
        // onPlayerError with code 1003.
        when (type) {
            13, 14, 15 -> {
                listener as AnalyticsListener
            }
            20, 21, 22 -> {
                listener as PlaybackListener
            }
            else -> {
                val playerListener = listener as PlaybackListener
                val exception = ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE)
                playerListener.onPlayerError(ExoPlaybackException.createForUnexpected(exception, 1003))
            }
        }
    }
}
