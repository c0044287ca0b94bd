/*
 * Answers eight callback interfaces with one class, where most interface methods branch on the
 * integer type given at construction and forward to a library or app helper. The secondary
 * constructors only choose that type, some fixing it to 13, 14 or 20 and others passing theirs
 * through, and they keep none of their other arguments. The companion holds stateless helpers for
 * building strings, setting an underline span, summing sizes and a retrying compare-and-set.
 */
package app.fling

import adconfig.AdConfigEntry
import adsdk.AdSdkContext
import app.bridge.DoubleTransform
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan

import androidx.media3.session.OooOOO_2
import androidx.media3.session.OooOOo0_2
import androidx.media3.session.OooOOo_2
import androidx.media3.session.OooOo0o_2

import com.applovin.impl.h3
import com.applovin.impl.j3
import com.applovin.impl.q2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.gms.internal.measurement.zzlm
import com.google.android.gms.tasks.OnFailureListener
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.Function

import crashguard.CrashGuard
import integrity.FeatureModule
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import androidx.media3.exoplayer.analytics.AnalyticsListener as MediaListener
import playback.ConfigSnapshot
import com.google.android.exoplayer2.analytics.AnalyticsListener as PlaybackListener
import action.queue.ActionScheduler
import sync.UpdateNode
import sync.UpdateTarget

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Shared implementation of several callback interfaces; [type] selects which behaviour applies.
 */
class CallbackDispatcher(@JvmField val type: Int) : DoubleTransform, h3.a,
    com.facebook.internal.OooOO0_2.OooO00o_2, Function<Any?, Any?>,
    OooOo0o_2.OooO0o0_2, OnFailureListener, ListenerRegistry.Event<Any>, Bundleable.Creator<Bundleable> {
  /**
   * Fixes the type to 20 whatever type is passed; the position and event time are not kept.
   */
  constructor(
    type: Int,
    position: Long,
    eventInfo: MediaListener.EventTime?,
  ) : this(20)

  constructor(
    type: Int,
    first: Any?,
    second: Any?,
  ) : this(type)

  /**
   * Fixes the type to 14; neither the passed type nor the event time is kept.
   */
  constructor(
    eventInfo: PlaybackListener.EventTime?,
    type: Int,
  ) : this(14)

  /**
   * Fixes the type to 13; the event time and both longs are not kept.
   */
  constructor(
    eventInfo: PlaybackListener.EventTime?,
    type: Int,
    first: Long,
    second: Long,
  ) : this(13)

  /**
   * Keeps only the passed type; the event time and both values are dropped.
   */
  constructor(
    eventInfo: MediaListener.EventTime?,
    first: Any?,
    second: Any?,
    type: Int,
  ) : this(type)

  override fun OooO(enabled: Boolean) {
    // A false flag does nothing; the feature is switched on only when the flag is true and
    // CrashGuard does not report the module as crashing.
    if (enabled) {
        if (!CrashGuard.isCrashing(FeatureModule::class.java)) {
            // Any Throwable from this block goes to CrashGuard instead of propagating, so the
            // enabled flag may already be true when initialize fails.
            try {
                FeatureModule.enabled = true
                FeatureModule.INSTANCE.initialize()
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(FeatureModule::class.java, e)
            }
        }
    }
  }

  override fun OooO0o(
    session: OooOOo_2,
    controller: OooOOo0_2.OooO0Oo_2,
    i: Int,
  ): Any? {
    (session as OooOOO_2).javaClass
    controller.callback!!.javaClass
    throw NullPointerException()
  }

  override fun fromBundle(bundle: Bundle): Bundleable {
    // Only type 22 decodes a live configuration; every other type, including those built for other
    // interfaces, decodes a timeline period.
    when (this.type) {
        22 -> {
            // The library's own creator: absent keys fall back to its unset markers.
            return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle)
        }
        else -> {
            // Id and uid are not in the bundle, so both come back null; no ad bundle means
            // AdPlaybackState.NONE.
            return Timeline.Period.CREATOR.fromBundle(bundle)
        }
    }
  }

  // sRGB transfer function: converts an encoded component to linear light, keeping the sign.
  override fun transform(d: Double): Double {
    // Worked case: -0.5 gives abs 0.5, which is at least 0.04045, so the power branch yields about
    // 0.214 and copySign makes it -0.214; 0.02 takes the linear branch, giving about 0.00155.
    val abs = if (d < 0.0) -d else d
    return Math.copySign(if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4) else abs * 0.07739938080495357, d)
  }

  override fun a(obj: Any?): Any? {
    // Null passes through as a null Long; any non-Long value fails here with ClassCastException.
    val l: Long? = obj as Long?
    return j3.OooO00o(l)
  }

  override fun apply(obj: Any?): Any? {

    // Types 3, 4, 7 and 11 pick a specific conversion, and every other type reads the payload of
    // an AdSdkContext, so a null or other input throws at that cast.
    when (type) {
        3 -> {
            return q2.OooO0o(obj as v4?)
        }
        4 -> {
            return AppLovinNativeAdImpl.OooO0O0(obj as v4?)
        }
        7 -> {
            return TextUtils.OooO00o(obj as UrlQuerySanitizer.ParameterValuePair?)
        }
        11 -> {
            // Builds a new snapshot on each call; a null entry throws at the non-null cast.
            return ConfigSnapshot(obj as AdConfigEntry)
        }
    else -> {
    return (obj as AdSdkContext).payload
    }
    }
  }

  override fun invoke(listener: Any) {
    // Each branch only casts the listener and reads its class, so the visible effect is a
    // ClassCastException when the listener has the wrong type: types 12 to 14 expect the
    // exoplayer2 listener, and every other type expects the media3 one.
    when (this.type) {
        12 -> {
            (listener as PlaybackListener).javaClass
        }
        13 -> {
            (listener as PlaybackListener).javaClass
        }
        14 -> {
            (listener as PlaybackListener).javaClass
        }
        19 -> {
            (listener as MediaListener).javaClass
        }
        20 -> {
            (listener as MediaListener).javaClass
        }
    else -> {
        (listener as MediaListener).javaClass
    }
    }
  }

  override fun onFailure(exception: Exception) {
        val log = "launchReviewFlow Failure: $exception"
        // Every failure, whatever the exception, ends in the same completion call for the
        // InAppReviewer action.
        ActionScheduler.completeAction("InAppReviewer")
  }

  companion object {
    @JvmStatic
    fun addSizes(value: Int, first: Int, second: Int, third: Int): Int {
        // Plain Int addition, so a large total wraps around without error.
        return zzlm.zzz(value) + first + second + third
    }

    @JvmStatic
    fun concat(number: Int, text: String?): String {
        // A null text is written as the word null, so concat(5, null) gives 5null.
        return "$number$text"
    }

    @JvmStatic
    fun appendFloatAndBuild(builder: StringBuilder, value: Float, suffix: Char): String {
        // Mutates the caller's builder and returns all its contents, so earlier text is kept: a
        // builder holding w= with 1.5 and ')' returns w=1.5).
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendListAndBuild(builder: StringBuilder, list: List<*>?, suffix: Char): String {
        // A null list appends null, and listOf(1, 2) appends [1, 2].
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun setUnderline(builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        // setSpan throws IndexOutOfBoundsException when start or end falls outside the text or end
        // is before start.
        builder.setSpan(UnderlineSpan(), start, end, flags)
    }

    // Retries the swap for as long as the field still holds the expected value.
    @JvmStatic
    fun compareAndSetWhileUnchanged(
        updater: AtomicReferenceFieldUpdater<UpdateTarget, UpdateNode?>,
        target: UpdateTarget?,
        expected: UpdateNode?,
        update: UpdateNode?,
    ) {
        // A failed swap means the field held something else; the loop repeats only if a re-read
        // finds expected again, and otherwise it returns without writing, so the caller is not
        // told which outcome happened.
        do {
            if (updater.compareAndSet(target, expected, update)) {
                return
            }
        } while (updater.get(target) === expected)
    }
  }
}
