/*
 * Groups a dozen unrelated callback interfaces into one class whose integer kind, fixed at
 * construction, picks the branch that some overrides take: a toggle, restoring an object from a
 * bundle, function application and listener casts. Overrides without a branch behave the same for
 * every kind. The four typed secondary constructors keep none of their arguments and only fix kind
 * at 15, 14, 22 or 26. The companion holds static helpers for hashing, string building, argument
 * checks and bundle timestamps, and they share no state with instances.
 */
package app.fling

import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.View

import androidx.media3.session.OooOOo0_2
import androidx.media3.session.OooOo0o_2

import app.ads.AdLoader2
import com.google.android.exoplayer2.analytics.AnalyticsListener as PlaybackListener
import app.bridge.DoubleTransform
import app.bridge.TransferCurves
import pairs.KeyValuePair
import app.consent.InstallFolders
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory as ReaderFactory
import crashguard.CrashGuard
import events.EventCallback
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.Extractor as StreamExtractor
import app.firetv.FireTvSession
import app.firetv.FireTvManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.LoadEventInfo as LoadInfo
import media.AdSessionContext
import app.monitor.MonitorCallback
import app.monitor.MonitorManager
import bundles.BundleFactory
import java.util.function.Consumer as ItemConsumer
import com.google.android.exoplayer2.util.ListenerSet as ListenerList
import androidx.media3.common.util.TimestampAdjuster as TimestampShift
import com.google.android.exoplayer2.source.MediaSourceEventListener as SourceListener
import androidx.media3.extractor.text.SubtitleParser as CaptionParser
import app.tracking.TrackingState

import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.applovin.impl.a3
import com.applovin.impl.q2
import com.applovin.impl.v4
import com.facebook.internal.OooOO0_2
import com.facebook.internal.OooOoo0_2
import com.google.android.exoplayer2.OooOOOO_2
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.Function

import java.util.Arrays
import java.util.concurrent.Future

import kotlin.jvm.internal.Intrinsics

/**
 * Small callback implementations; [kind] selects which one an instance performs.
 */
public class MultiHandler(val kind: Int) :

        DoubleTransform,

        EventCallback,

        OooOO0_2.OooO00o_2,

        Function<Any?, Any?>,

        InsetsListener,

        ListenerList.Event<Any>,

        ExtractorsFactory,

        ItemConsumer<Any?>,

        OooOo0o_2.OooO0OO_2,

        OnDeferredDeeplinkResponseListener,

        RemoteMediaPlayer.FutureListener<Void>,

        com.google.android.exoplayer2.OooO0o_2.OooO00o_2<com.google.android.exoplayer2.OooO0o_2> {

    // The captured arguments are not used by these callbacks.
    public constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    public constructor(eventInfo: PlaybackListener.EventTime, value: Int) : this(15)

    public constructor(eventInfo: PlaybackListener.EventTime, time: Long) : this(14)

    /**
     * Kinds 22 and 26 match no explicit branch, so they take every else path, and invoke casts
     * their argument to SourceListener.
     */
    public constructor(session: FireTvSession) : this(22)

    public constructor(relay: SourceListener.EventDispatcher, loadInfo: LoadInfo, logger: MediaLoadData) : this(26)

    /**
     * Kind 4 acts only when enabled is true, passing a new MonitorCallback(0) to OooOoo0_2.Oooo0.
     * Every other kind writes enabled into TrackingState.enabled. Each action is skipped while
     * CrashGuard.isCrashing returns true for the guarded class, and any Throwable goes to
     * CrashGuard.handle instead of propagating.
     */
    override fun OooO(enabled: Boolean) {
        when (kind) {
            4 -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(MonitorManager::class.java)) {
                        try {
                            OooOoo0_2.Oooo0(MonitorCallback(0))
                        } catch (e: Throwable) {
                            CrashGuard.handle(MonitorManager::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (!CrashGuard.isCrashing(TrackingState::class.java)) {
                        try {
                            TrackingState.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashGuard.handle(TrackingState::class.java, e)
                        }
                    }
                } else {
                    if (!CrashGuard.isCrashing(TrackingState::class.java)) {
                        try {
                            TrackingState.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashGuard.handle(TrackingState::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates entirely to the vungle OooO00o_2.OooO00o helper, whatever the kind.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return com.vungle.ads.internal.ui.OooO00o_2.OooO00o(view, insets)
    }

    /**
     * Replaces session.items with the given list; controller is not used.
     */
    override fun OooO0o(session: AdSessionContext, controller: OooOOo0_2.OooO0Oo_2, items: List<*>) {
        session.items = items
    }

    /**
     * Kind 27 builds an OooOOOO_2.OooO0oO_2 from three optional entries, and any other kind
     * rebuilds an OooOoo0_2.OooO0OO_2 window, with a default for each absent key.
     */
    override fun OooO0oo(bundle: Bundle): com.google.android.exoplayer2.OooO0o_2 {
        return when (kind) {
            27 -> {
                val builder = OooOOOO_2.OooO0oO_2.OooO00o_2()
                // getParcelable, getString and getBundle return null for an absent key, so builder
                // fields may stay null.
                builder.OooO00o = bundle.getParcelable<Uri>(OooOOOO_2.OooO0oO_2.OooOoO)
                builder.OooO0O0 = bundle.getString(OooOOOO_2.OooO0oO_2.OooOoOO)
                builder.OooO0OO = bundle.getBundle(OooOOOO_2.OooO0oO_2.OooOoo0)
                OooOOOO_2.OooO0oO_2(builder)
            }
            else -> {
                val itemBundle = bundle.getBundle(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.Oooo)
                // Without a nested media item bundle, the shared OooOOOO_2.OooOoo instance is
                // used.
                val mediaItem = if (itemBundle != null) {
                    OooOOOO_2.Oooo0.OooO0oo(itemBundle) as OooOOOO_2
                } else {
                    OooOOOO_2.OooOoo
                }
                // Missing time and duration keys fall back to -9223372036854775807, one above
                // Long.MIN_VALUE. Positions and indices fall back to 0 and flags to false.
                val presentationStartTimeMs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooO00,
                        -9223372036854775807L)
                val windowStartTimeMs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooO0,
                        -9223372036854775807L)
                val elapsedRealtimeEpochOffsetMs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooO0O,
                        -9223372036854775807L)
                val isSeekable = bundle.getBoolean(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooO, false)
                val isDynamic = bundle.getBoolean(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooOO0, false)
                val liveBundle = bundle.getBundle(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.o000oOoO)
                val liveConfiguration = if (liveBundle != null) {
                    OooOOOO_2.OooO0Oo_2.Oooo00o.OooO0oo(liveBundle) as OooOOOO_2.OooO0Oo_2
                } else {
                    null
                }
                val isPlaceholder = bundle.getBoolean(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooOOO, false)
                val defaultPositionUs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooOOo, 0L)
                val durationUs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooOo0,
                        -9223372036854775807L)
                val firstPeriodIndex = bundle.getInt(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooOoO, 0)
                val lastPeriodIndex = bundle.getInt(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooOoo, 0)
                val positionInFirstPeriodUs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.Ooooo00, 0L)
                val window = com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2()
                window.OooO0O0(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.Oooo0oO, mediaItem,
                        presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic,
                        liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex,
                        positionInFirstPeriodUs)
                // isPlaceholder is not among the OooO0O0 arguments, so it is written to the field
                // after that call.
                window.Oooo00O = isPlaceholder
                window
            }
        }
    }

    override fun transform(value: Double): Double {
        // Every call reads the shared TransferCurves.curveParams, so changing them alters the
        // result for all instances.
        return TransferCurves.evaluate(TransferCurves.curveParams, value)
    }

    /**
     * A null or non-AdSessionContext argument throws at the cast before stop() runs.
     */
    override fun accept(o_: Any?) {
        (o_ as AdSessionContext).stop()
    }

    /**
     * Kinds 2 and 3 both expect a v4 and differ only in the helper they call. Every other kind
     * expects a UrlQuerySanitizer.ParameterValuePair, and a mismatched argument throws
     * ClassCastException.
     */
    override fun apply(o_: Any?): Any? {
        return when (kind) {
            2 -> a3.OooO00o(o_ as v4)
            3 -> q2.OooO0Oo(o_ as v4)
            else -> TextUtils.OooO0O0(o_ as UrlQuerySanitizer.ParameterValuePair)
        }
    }

    /**
     * Each call returns a new one-element array holding a TsExtractor with subtitle parsing
     * unsupported, a timestamp adjuster built with 0, and a payload reader factory with flags 0
     * and no closed-caption formats.
     */
    override fun createExtractors(): Array<StreamExtractor> {
        val parserFactory = CaptionParser.Factory.UNSUPPORTED
        val timestampShift = TimestampShift(0L)
        val emptyList = com.google.common.collect.ImmutableList.of<androidx.media3.common.Format>()
        val readerFactory = ReaderFactory(0, emptyList)
        return arrayOf(TsExtractor(1, 0, parserFactory, timestampShift, readerFactory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES))
    }

    /**
     * Blocks the calling thread until the future completes; a null future returns at once. Any
     * Exception from get() is logged under the label stop(), passed to handleServerBusy and then
     * swallowed.
     */
    override fun futureIsNow(future: Future<Void>?) {
        try {
            future?.get()
        } catch (ex: Exception) {
            FireTvManager.logRemoteServiceError("stop()", ex)
            FireTvManager.handleServerBusy(ex)
        }
    }

    override fun invoke(o_: Any) {
        // Only checks that the listener is present.
        when (kind) {
            // Kinds 14 to 17 expect a PlaybackListener, and kind 25 and every other kind expect a
            // SourceListener. The wrong type throws ClassCastException.
            14 -> (o_ as PlaybackListener).javaClass
            15 -> (o_ as PlaybackListener).javaClass
            16 -> (o_ as PlaybackListener).javaClass
            17 -> (o_ as PlaybackListener).javaClass
            25 -> (o_ as SourceListener).javaClass
            else -> (o_ as SourceListener).javaClass
        }
    }

    /**
     * Sets a flag that a deferred deep link arrived and logs the link. It then logs values from
     * AdLoader2.credentials() under one event name: first always, second and third only when
     * non-empty. Returning false tells the Adjust SDK not to open the link itself.
     */
    override fun launchReceivedDeeplink(intent: Uri?): Boolean {
        AdLoader2.spUtils.putBoolean("KEY_DEFERRED_DEEPLINK_GOT", true)
        InstallFolders.logAnalyticsEvent("adjust_deferred_deeplink_url", BundleFactory.bundleOf(KeyValuePair("source", intent)))
        val sources = AdLoader2.credentials()
        InstallFolders.logAnalyticsEvent("acquire_adjust_deferred_deeplink_time", BundleFactory.bundleOf(KeyValuePair("source", sources.first)))
        sources.second.let { if (it.isNotEmpty()) InstallFolders.logAnalyticsEvent("acquire_adjust_deferred_deeplink_time", BundleFactory.bundleOf(KeyValuePair("source", it))) }
        sources.third.let { if (it.isNotEmpty()) InstallFolders.logAnalyticsEvent("acquire_adjust_deferred_deeplink_time", BundleFactory.bundleOf(KeyValuePair("source", it))) }
        return false
    }

    companion object {

        @JvmStatic
        public fun mixFloatHash(value: Float, hash: Int, multiplier: Int): Int {
            // Float.hashCode is the raw IEEE bit pattern, and Int arithmetic wraps. For example,
            // 1.0f with hash 0 and multiplier 31 gives 1065353216 * 31, which overflows to
            // -1333788672.
            return (value.hashCode() + hash) * multiplier
        }

        @JvmStatic
        public fun checkArgumentsAndGet(function: zzbk, count: Int, args: List<*>, index: Int): Any? {
            // zzh.zza receives the name, count and whole list before args[index] is read. An index
            // outside the list throws IndexOutOfBoundsException.
            zzh.zza(function.name, count, args)
            return args[index]
        }

        @JvmStatic
        public fun appendHex(value: Int, builder: StringBuilder): String {
            // Appends the value as unsigned hex, so -1 adds ffffffff, and returns the builder's
            // whole contents, not only the appended part.
            builder.append(Integer.toHexString(value))
            return builder.toString()
        }

        @JvmStatic
        public fun appendFormatted(args: Array<Any?>, count: Int, format: String, builder: StringBuilder): String {
            // Only the first count arguments reach String.format. A count above args.size pads
            // with nulls, and a negative count throws NegativeArraySizeException.
            builder.append(String.format(format, *Arrays.copyOf(args, count)))
            return builder.toString()
        }

        @JvmStatic
        public fun throwIfMissing(flag: Int, name: String?) {
            // Any nonzero flag returns without effect.
            if (flag == 0) {
                // The same parameter-is-null exception the Kotlin runtime throws for name.
                Intrinsics.checkNotNullParameter(null, name ?: "")
            }
        }

        @JvmStatic
        public fun putCurrentTime(bundle: Bundle, key: String?) {
            // Stores the long from zzt.zzk().currentTimeMillis() under key, replacing any earlier
            // value for that key.
            bundle.putLong(key, zzt.zzk().currentTimeMillis())
        }

        @JvmStatic
        public fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?) {
            // StringBuilder.append writes the text null for a null argument, so each null part
            // still adds four characters.
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }
    }
}
