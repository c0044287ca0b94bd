package app.fling

import adconfig.AdConfigEntry
import adconfig.AdConfigs
import adsdk.AdSdkContext
import adstate.AdPlaybackInfo
import app.bridge.AdPlacementState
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
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.gms.internal.gtm.zzto
import com.google.android.gms.tasks.OnFailureListener
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.Function

import crashshield.CrashGuard
import handlers.ValueCallback
import integrity.FeatureModule
import listeners.ListenerRegistry
import mapping.ValueMapping
import media.MediaListener
import playback.ConfigSnapshot
import playback.PlaybackListener
import action.queue.ActionScheduler
import sync.UpdateNode
import sync.UpdateTarget

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Shared implementation of several callback interfaces; [type] selects which behaviour applies.
 */
class CallbackDispatcher(@JvmField val type: Int) : AdPlacementState, h3.a,
    ValueCallback, FeatureManager.Callback, Function<Any?, Any?>, ValueMapping, AdConfigs.Callback,
    OooOo0o_2.OooO0o0_2, OnFailureListener, ListenerRegistry.Dispatch, Bundleable.Creator<Bundleable> {
  /**
   * Always dispatches as type 20; the given type, position and eventInfo are not kept.
   */
  constructor(
    type: Int,
    position: Long,
    eventInfo: MediaListener.EventInfo?,
  ) : this(20)

  /**
   * Only the type is kept; first and second are dropped.
   */
  constructor(
    type: Int,
    first: Any?,
    second: Any?,
  ) : this(type)

  /**
   * Always type 14; eventInfo and the passed type are dropped.
   */
  constructor(
    eventInfo: PlaybackListener.EventInfo?,
    type: Int,
  ) : this(14)

  /**
   * Always type 13, whatever the arguments.
   */
  constructor(
    eventInfo: PlaybackListener.EventInfo?,
    type: Int,
    first: Long,
    second: Long,
  ) : this(13)

  constructor(
    eventInfo: MediaListener.EventInfo?,
    first: Any?,
    second: Any?,
    type: Int,
  ) : this(type)

  /**
   * Initializes FeatureModule only when enabled and CrashGuard reports no crash for it; any
   * Throwable goes to CrashGuard instead of the caller.
   */
  override fun onCompleted(enabled: Boolean) {
    if (enabled) {
        if (!CrashGuard.isCrashing(FeatureModule::class.java)) {
            try {
                // Set before initialize, so it stays true if initialize throws.
                FeatureModule.enabled = true
                FeatureModule.INSTANCE.initialize()
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(FeatureModule::class.java, e)
            }
        }
    }
  }

  /**
   * Never returns normally: it casts, reads the field, then throws NullPointerException.
   */
  override fun OooO0o(
    session: OooOOo_2,
    controller: OooOOo0_2.OooO0Oo_2,
    i: Int,
  ): Any? {
    (session as OooOOO_2).javaClass
    controller.OooO0Oo.javaClass
    throw NullPointerException()
  }

  override fun fromBundle(bundle: Bundle): Bundleable {
    // Type 22 rebuilds a LiveConfiguration; every other type rebuilds a Timeline.Period.
    when (this.type) {
        22 -> {
            // Absent keys fall back to Long.MIN_VALUE + 1 and -Float.MAX_VALUE, the library's
            // unset markers.
            return MediaItem.LiveConfiguration(
                    bundle.getLong(MediaItem.LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(MediaItem.LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(MediaItem.LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L),
                    bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                    bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38f)
                )
        }
        else -> {
            val int = bundle.getInt(Timeline.Period.FIELD_WINDOW_INDEX, 0)
            val long = bundle.getLong(Timeline.Period.FIELD_DURATION_US, -9223372036854775807L)
            val long2 =  bundle.getLong(Timeline.Period.FIELD_POSITION_IN_WINDOW_US, 0L)
            val bool =  bundle.getBoolean(Timeline.Period.FIELD_PLACEHOLDER, false)
            val bundle2 = bundle.getBundle(Timeline.Period.FIELD_AD_PLAYBACK_STATE)
            // No ad bundle means AdPlaybackInfo.NONE.
            val adPlaybackInfo = if (bundle2 != null) AdPlaybackInfo.CREATOR.fromBundle(bundle2) as AdPlaybackInfo else AdPlaybackInfo.NONE

            val period = Timeline.Period()
            // Id and uid are not in the bundle, so both come back null.
            period.set(null, null, int, long, long2, adPlaybackInfo, bool)
            return period
        }
    }
  }

  // sRGB transfer function: converts an encoded component to linear light, keeping the sign.
  override fun transform(d: Double): Double {
    val abs = if (d < 0.0) -d else d
    // For example, 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214 and -0.5 gives -0.214; 0.04 takes
    // the linear branch, 0.04 / 12.92 ≈ 0.0031.
    return Math.copySign(if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4) else abs * 0.07739938080495357, d)
  }

  override fun a(obj: Any?): Any? {
    // A non-Long argument throws ClassCastException.
    val l: Long? = obj as Long?
    return j3.OooO00o(l)
  }

  override fun apply(obj: Any?): Any? {

    // Types other than 3, 4, 7 and 11 require an AdSdkContext; a null obj fails the non-null casts
    // for 11 and the default branch.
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
            return ConfigSnapshot(obj as AdConfigEntry)
        }
    else -> {
    return (obj as AdSdkContext).payload
    }
    }
  }

  override fun invoke(listener: Any?) {
    // Only checks the listener type: 12 to 14 expect PlaybackListener, all others MediaListener; a
    // mismatch throws ClassCastException and nothing is called.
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
        // The InAppReviewer action is completed on failure too.
        ActionScheduler.completeAction("InAppReviewer")
  }

  companion object {
    @JvmStatic
    fun addSizes(value: Int, first: Int, second: Int, third: Int): Int {
        // No overflow check; the sum wraps past Int.MAX_VALUE.
        return zzto.zzD(value) + first + second + third
    }

    @JvmStatic
    fun concat(number: Int, text: String?): String {
        // A null text is written as "null": concat(3, null) gives "3null".
        return "$number$text"
    }

    @JvmStatic
    fun appendFloatAndBuild(builder: StringBuilder, value: Float, suffix: Char): String {
        // Mutates the caller's builder and returns all of its content, not just the appended part.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendListAndBuild(builder: StringBuilder, list: List<*>?, suffix: Char): String {
        // A null list appends "null"; a list appends as "[a, b]".
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun setUnderline(builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        // An out-of-range start or end makes setSpan throw IndexOutOfBoundsException.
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
        // Stops without writing once another thread has stored a different value; the caller
        // cannot tell which outcome happened.
        do {
            if (updater.compareAndSet(target, expected, update)) {
                return
            }
        } while (updater.get(target) === expected)
    }
  }
}
