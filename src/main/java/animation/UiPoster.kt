/*
 * Bundles many unrelated callbacks into one class. The variant fixed at construction picks the
 * branch in OooO0oo, apply and invoke, while the other overrides behave the same for every
 * variant. Constructor arguments other than the variant are dropped, and two constructors fix the
 * variant at 11 or 22. As a TimeSource its op is the identity. The companion holds stateless
 * helpers for layout parameters, string building, small collections and null-only compare-and-set.
 */
package animation

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.dalvevan.universal.remote.ui.MainActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.textfield.TextInputLayout
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.model.VastBeacon
import com.smaato.sdk.video.vast.parser.TrackingParser
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator

import ads.AdPlaybackState
import app.eventlog.EventLogger
import bundles.BundleFactory
import entries.Entry
import features.FeatureHandler
import futures.AbstractFuture
import id3.Id3Decoder
import mediautil.Assertions
import java.util.function.Consumer
import pairs.KeyValuePair
import player.Player
import remote.market.analytics.AnalyticsManager
import results.ActivityResultHandler

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Shared callback implementation; `variant` selects the behaviour where it differs.
class UiPoster : TimeSource, com.facebook.internal.OooOO0_2.OooO00o_2, Function<Any?, Any?>,
    mediautil.ListenerSet.Event<Any?>, Id3Decoder.FramePredicate, androidx.media3.session.OooOO0o_2.OooO00o_2,
    androidx.media3.session.OooOOo_2.OooO0o_2, Consumer<Any?>, ActivityResultCallback<Any?>, OnFailureListener,
    exoutil.ListenerSet.Event<Any?>, com.google.android.exoplayer2.OooO0o_2.OooO00o_2<com.google.android.exoplayer2.OooO0o_2>,
    TextInputLayout.OooO0o0_2, CheckedFunction<Any?, Any?> {
    val variant: Int

    constructor(variant: Int) {
        this.variant = variant
    }

    /**
     * first and second are accepted but not stored.
     */
    constructor(variant: Int, first: Any?, second: Any?) {
        this.variant = variant
    }

    constructor(owner: Any?, variant: Int) {
        this.variant = variant
    }

    /**
     * Fixes variant 11, which invoke treats as a mediaanalytics listener; index is not kept.
     */
    constructor(eventTime: mediaanalytics.AnalyticsListener.EventTime?, index: Int) {
        this.variant = 11
    }

    /**
     * Fixes variant 22, which falls into the exoanalytics branch of invoke.
     */
    constructor(eventTime: exoanalytics.AnalyticsListener.EventTime?, enabled: Boolean) {
        this.variant = 22
    }

    companion object {
        @JvmStatic
        fun layoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(rule)
            return params
        }

        @JvmStatic
        fun appendAndBuild(value: Long, suffix: String?, builder: StringBuilder): String {
            // Appends to the caller's builder, so its contents grow and are returned in full: "t="
            // plus 5 and "ms" yields "t=5ms", and a null suffix appends "null".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun joinWithCommas(args: Array<out CharSequence?>): String {
            val sb = StringBuilder()
            // An empty array gives an empty string; otherwise commas go only between elements, so
            // ["a", "b", "c"] gives "a,b,c" and null elements print as "null".
            if (args.isNotEmpty()) {
                sb.append(args[0])
                for (i in 1 until args.size) {
                    sb.append(',')
                    sb.append(args[i])
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun concat(first: String, second: String?): StringBuilder {
            return StringBuilder(first).append(second)
        }

        @JvmStatic
        fun singletonList(entry: Entry?): List<Any?> {
            val items = arrayOf<Any?>(entry)
            val list = ArrayList<Any?>(1)
            val item = items[0]
            // A null entry throws NullPointerException here; otherwise the result is an
            // unmodifiable list of exactly one item.
            Objects.requireNonNull(item)
            list.add(item)
            return Collections.unmodifiableList(list)
        }

        @JvmStatic
        fun putPair(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            // If both keys are equal, the second value overwrites the first.
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }

        // Sets the field only while it is still null.
        @JvmStatic
        fun casFromNull(
            updater: AtomicReferenceFieldUpdater<AbstractFuture, AbstractFuture.Listener?>,
            future: AbstractFuture,
            listener: AbstractFuture.Listener?
        ) {
            // Retries while the field still reads null, and returns once it is set, whether by
            // this call or by another thread, without saying which.
            do {
                if (updater.compareAndSet(future, null, listener)) {
                    return
                }
            } while (updater.get(future) == null)
        }

        @JvmStatic
        fun setIfNull(reference: AtomicReference<Any?>, value: Any?): Boolean {
            // Returns true only when this call installed value; once any non-null value is seen it
            // returns false.
            do {
                if (reference.compareAndSet(null, value)) {
                    return true
                }
            } while (reference.get() == null)
            return false
        }
    }

    /**
     * false leaves the feature untouched; nothing here ever disables it.
     */
    override fun OooO(enabled: Boolean) {
        if (enabled) {
            FeatureHandler.enable()
        }
    }

    // Only requires a non-null argument.
    override fun OooO00o(controllerInfo: androidx.media3.session.OooOOo0_2.OooO0OO_2, index: Int) {
    }

    override fun op(grayLevel: Float): Float {
        // Passes the fraction through unchanged, so 0.25 stays 0.25 and an AdBannerState driven by
        // this blends linearly.
        return grayLevel
    }

    override fun OooO0o0(controller: androidx.media3.session.OooOO0_2) {
        // A disconnected controller is skipped without any checks.
        if (!controller.isConnected) {
            return
        }
        val impl = controller.OooOOOo()
        // The caller must be on the looper held by impl.OooO0Oo, and impl.OooO0OO must be non-null
        // or checkNotNull throws IllegalStateException.
        Assertions.checkState(Looper.myLooper() == impl.OooO0Oo.looper)
        checkNotNull(impl.OooO0OO)
    }

    override fun OooO0oo(bundle: Bundle): com.google.android.exoplayer2.OooO0o_2 {
        // Variant 23 rebuilds an OooOOOO_2 from its sub-bundles; every other variant rebuilds an
        // AdPlaybackState.AdGroup.
        when (variant) {
            23 -> {
                // getString with a default returns "" when the key is absent, so id is never null
                // and checkNotNull does not throw for a missing key.
                val id = checkNotNull(bundle.getString(com.google.android.exoplayer2.OooOOOO_2.OooOooO, ""))
                val configBundle = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.OooOooo)
                // Each optional sub-bundle falls back to a shared default instance when it is
                // absent; otherwise it is decoded by its own OooO0oo.
                val config = if (configBundle == null)
                    com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OooOoo0
                else
                    com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.Oooo00o.OooO0oo(configBundle)
                        as com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2
                val metadataBundle = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.Oooo000)
                val metadata = if (metadataBundle == null)
                    com.google.android.exoplayer2.OooOOOo_2.OooooOO
                else
                    com.google.android.exoplayer2.OooOOOo_2.o0000Ooo.OooO0oo(metadataBundle)
                        as com.google.android.exoplayer2.OooOOOo_2
                val clippingBundle = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.Oooo00O)
                val clipping = if (clippingBundle == null)
                    com.google.android.exoplayer2.OooOOOO_2.OooO0O0_2.Oooo0
                else
                    com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.Oooo00o.OooO0oo(clippingBundle)
                        as com.google.android.exoplayer2.OooOOOO_2.OooO0O0_2
                val requestBundle = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.Oooo00o)
                val request = if (requestBundle == null)
                    com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.OooOoO0
                else
                    com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.OooOoo.OooO0oo(requestBundle)
                        as com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2
                // The third constructor argument is always null here.
                return com.google.android.exoplayer2.OooOOOO_2(id, clipping, null, config, metadata, request)
            }
            else -> {
                // Absent primitive keys read as the Bundle defaults: 0, 0L or false.
                val timeUs = bundle.getLong(AdPlaybackState.AdGroup.FIELD_TIME_US)
                val count = bundle.getInt(AdPlaybackState.AdGroup.FIELD_COUNT)
                val originalCount = bundle.getInt(AdPlaybackState.AdGroup.FIELD_ORIGINAL_COUNT)
                val uriList = bundle.getParcelableArrayList<Uri>(AdPlaybackState.AdGroup.FIELD_URIS)
                val states = bundle.getIntArray(AdPlaybackState.AdGroup.FIELD_STATES)
                val durationsUs = bundle.getLongArray(AdPlaybackState.AdGroup.FIELD_DURATIONS_US)
                val contentResumeOffsetUs = bundle.getLong(AdPlaybackState.AdGroup.FIELD_CONTENT_RESUME_OFFSET_US)
                val isServerSideInserted = bundle.getBoolean(AdPlaybackState.AdGroup.FIELD_IS_SERVER_SIDE_INSERTED)
                // Absent arrays and URI lists become empty arrays, so the AdGroup never receives
                // null for them. The counts are passed as read, without being checked against the
                // array lengths.
                return AdPlaybackState.AdGroup(
                    timeUs,
                    count,
                    originalCount,
                    states ?: IntArray(0),
                    if (uriList == null) arrayOf<Uri>() else uriList.toTypedArray(),
                    durationsUs ?: LongArray(0),
                    contentResumeOffsetUs,
                    isServerSideInserted
                )
            }
        }
    }

    /**
     * Casts to Player, so an argument of any other type, or null, makes the cast throw.
     */
    override fun accept(player: Any?) {
        (player as Player).seekToDefaultPosition()
    }

    override fun apply(value: Any?): Any? {
        return when (variant) {
            // Only variant 6 wraps a VastBeacon; all other variants, 21 and 22 included, parse the
            // value as a tracking string.
            6 -> VastBeaconTrackerCreator.OooO00o(value as VastBeacon?)
            else -> TrackingParser.OooO00o(value as String?)
        }
    }

    // Accepts "COMM" frames and "MLLT" frames (any frame id for major version 2).
    override fun evaluate(images: Int, frame: Int, costumeMatrixIndex: Int, width: Int, height: Int): Boolean {
        // Each alternative needs the second, third and fourth arguments to match exactly; the last
        // check is waived when images is 2.
        return frame == 67 && costumeMatrixIndex == 79 && width == 77 && (height == 77 || images == 2)
                || frame == 77 && costumeMatrixIndex == 76 && width == 76 && (height == 84 || images == 2)
    }

    // The listener callbacks do nothing; only the listener type is checked.
    override fun invoke(listener: Any?) {
        // Variants 9 to 11 expect a mediaanalytics listener, while 21 and every other variant
        // expect an exoanalytics one. A wrong type or null makes the cast throw.
        when (variant) {
            9 -> listener as mediaanalytics.AnalyticsListener
            10 -> listener as mediaanalytics.AnalyticsListener
            11 -> listener as mediaanalytics.AnalyticsListener
            21 -> listener as exoanalytics.AnalyticsListener
            else -> listener as exoanalytics.AnalyticsListener
        }
    }

    override fun onActivityResult(t: Any?) {
        // An argument that is not an ActivityResult throws here; the result is passed straight to
        // ActivityResultHandler.
        val result = t as ActivityResult
        val type: Boolean = MainActivity.resumed
        ActivityResultHandler.handle(result)
    }

    override fun onFailure(e: Exception) {
        // The exception itself is never logged; one bundle with status "failed" goes to both
        // loggers under the same event name.
        val bundle = BundleFactory.create(
            KeyValuePair("status", "failed")
        )
        AnalyticsManager.logEvent("check_upgrade_result", bundle)
        EventLogger.logEvent(bundle, "check_upgrade_result")
    }
}
