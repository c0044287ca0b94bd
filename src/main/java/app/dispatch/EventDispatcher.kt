/*
 * Bundles many unrelated callback interfaces into one class, so a single instance can act as a
 * listener-set event, session callback, bundle decoder, JSON parser or value function. The integer
 * type code decides the behaviour only in OooO, apply and invoke. The secondary constructors
 * derive the code from their parameter types and keep none of their arguments. The companion
 * object holds static helpers for string building, integer arithmetic and small code mappings.
 */
package app.dispatch

import android.os.Bundle
import android.util.JsonReader
import anr.AnrDetector
import anr.AnrHandler
import com.google.android.exoplayer2.util.BundleableUtil
import bundleutil.Converters
import com.google.android.exoplayer2.Bundleable
import com.mbridge.msdk.foundation.controller.c
import com.mbridge.msdk.foundation.tools.u0
import com.revenuecat.purchases.LogLevel
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.parser.StaticResourceParser
import crashguard.CrashGuard
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation as ReuseEvaluation
import eventfilter.EventFilter
import eventsource.EventSource
import com.google.common.base.Function as ValueFunction
import holders.TargetHolder
import androidx.media3.exoplayer.analytics.AnalyticsListener as MediaAnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener as PlayerAnalyticsListener
import java.util.function.Consumer
import com.google.android.exoplayer2.util.ListenerSet
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import records.Record
import reportjson.JsonTransform
import sessionhost.SessionHost
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import java.util.concurrent.TimeUnit

class EventDispatcher(@JvmField val type: Int) :
  com.facebook.internal.OooOO0_2.OooO00o_2,
  ListenerSet.Event<Any>,
  ValueFunction<Any?, Any?>,
  Consumer<Any?>,
  androidx.media3.session.OooOo0o_2.OooO0o0_2,
  androidx.media3.session.OooOo0o_2.OooO0Oo_2,
  EventSource.Dispatcher,
  Converters.Converter<Any?, Any?>,
  Bundleable.Creator<Bundleable>,
  JsonTransform.ObjectParser<Any?>,
  Function<Any?, Any?>,
  CheckedFunction<Any?, Any?>
{
  /**
   * Each signature selects a fixed code: 8 here, 22 for the player EventTime below, 10 with a
   * Long, 24 with a Format and evaluation, and 23 with a Boolean. Only the payload form takes its
   * code from the caller.
   */
  constructor(code: Int, eventTime: MediaAnalyticsListener.EventTime, flag: Boolean) : this(8)

  constructor(code: Int, eventTime: PlayerAnalyticsListener.EventTime, flag: Boolean) : this(22)

  constructor(eventTime: MediaAnalyticsListener.EventTime, value: Long) : this(10)

  constructor(eventTime: MediaAnalyticsListener.EventTime, payload: Any?, type: Int) : this(type)

  constructor(
    eventTime: PlayerAnalyticsListener.EventTime,
    format: com.google.android.exoplayer2.Format,
    evaluation: ReuseEvaluation
  ) : this(24)

  constructor(eventTime: PlayerAnalyticsListener.EventTime, flag: Boolean) : this(23)

  /**
   * For code 2, enabling loads event names from the fetched settings and turns EventFilter on only
   * if the name list is non-empty. Every other code starts the ANR watchdog instead. Passing false
   * does nothing, and this method never switches anything off.
   */
  override fun OooO(enabled: Boolean) {
    when (type) {
      2 -> if (enabled) {
        val filter = EventFilter
        // Each guarded block is skipped once CrashGuard marks its class as crashing. Any Throwable
        // raised inside is passed to CrashGuard instead of reaching the caller.
        if (!CrashGuard.isCrashing(EventFilter::class.java)) {
          try {
            val current = EventFilter
            if (!CrashGuard.isCrashing(current)) {
              try {
                // Takes the event names from the fetched app settings.
                val settings = com.facebook.internal.OooOOO0_2.OooOO0O(com.facebook.OooO0OO_2.OooO0O0(), false)
                if (settings != null) {
                  val names = com.facebook.internal.OooOoo0_2.OooO0o(settings.OooOOOO)
                  if (names != null) {
                    EventFilter.eventNames = names
                  }
                }
              } catch (e: Throwable) {
                CrashGuard.handle(current, e)
              }
            }
            // The names are read after the fetch, so names left from an earlier call still enable
            // the filter when this fetch yields nothing.
            val names = EventFilter.eventNames
            if (names != null && !names.isEmpty()) {
              EventFilter.enabled = true
            }
          } catch (e: Throwable) {
            CrashGuard.handle(EventFilter::class.java, e)
          }
        }
      }
      else -> if (enabled) {
        val flag = AnrHandler.enabled
        val handlerClass = AnrHandler::class.java
        // Locking on the handler class, together with getAndSet, lets at most one caller run the
        // startup below. Later calls find the flag already set and skip it.
        synchronized(handlerClass) {
          if (!CrashGuard.isCrashing(handlerClass)) {
            try {
              // Starts only once.
              if (!AnrHandler.enabled.getAndSet(true)) {
                val sdk = com.facebook.OooO0OO_2.OooO00o()
                if (com.facebook.OooOO0O_2.OooO0OO()) {
                  AnrHandler.sendReports()
                }
                val uid = AnrDetector.processUid
                if (!CrashGuard.isCrashing(AnrDetector::class.java)) {
                  try {
                    // Runs the detector task immediately and then 500 ms after each run finishes,
                    // until the scheduler stops it.
                    AnrDetector.scheduler.scheduleWithFixedDelay(
                      AnrDetector.detectTask,
                      0L, 500L, TimeUnit.MILLISECONDS
                    )
                  } catch (e: Throwable) {
                    CrashGuard.handle(AnrDetector::class.java, e)
                  }
                }
              }
            } catch (e: Throwable) {
              CrashGuard.handle(handlerClass, e)
            }
          }
        }
      }
    }
  }

  override fun OooO00o(host: SessionHost, info: androidx.media3.session.OooOOo0_2.OooO0o0_2) {
    androidx.media3.session.OooOo_2.OooO0o(host, info)
  }

  override fun dispatch(listener: EventSource.Listener, source: EventSource) {
    listener.onEvent(source)
  }

  override fun OooO0o(
    session: androidx.media3.session.OooOOo_2,
    info: androidx.media3.session.OooOOo0_2.OooO0Oo_2,
    index: Int
  ): Any? {
    (session as androidx.media3.session.OooOOO_2).OooOo00(info)
    throw NullPointerException()
  }

  override fun parse(reader: JsonReader): Any? = JsonTransform.parseObject(reader)

  /**
   * Groups are read from the key "0", produced by intToStringMaxRadix(0). Each entry is decoded
   * with TrackGroup.CREATOR, keeping list order.
   */
  override fun fromBundle(bundle: Bundle): Bundleable {
    // A bundle without the groups key yields an empty TrackGroupArray rather than null.
    val groups = bundle.getParcelableArrayList<Bundle>(com.google.android.exoplayer2.util.Util.intToStringMaxRadix(0))
    if (groups == null) {
      return TrackGroupArray()
    }
    return TrackGroupArray(*BundleableUtil.fromBundleList(TrackGroup.CREATOR, groups).toTypedArray())
  }

  override fun accept(value: Any?) {
    (value as SessionHost).refresh()
  }

  /**
   * Code 12 yields the simple class name of the holder's target and code 27 yields the record's
   * value. Any other code except 13 parses the argument as a String, so a non-String argument
   * throws ClassCastException.
   */
  override fun apply(p1: Any?): Any? = when (type) {
    12 -> (p1 as TargetHolder).getTarget().javaClass.simpleName
    // The track type of each group, as an immutable list.
    13 -> (p1 as androidx.media3.exoplayer.source.OooO0oO_2).trackGroups.trackTypes
    27 -> (p1 as Record).value
    else -> StaticResourceParser.OooO0O0(p1 as String)
  }

  /**
   * A listener that is not the interface for its code throws ClassCastException: codes 8 to 11
   * expect the media3 listener, and all other codes expect the player one.
   */
  override fun invoke(listener: Any) {
    when (type) {
      8 -> listener as MediaAnalyticsListener
      9 -> listener as MediaAnalyticsListener
      10 -> listener as MediaAnalyticsListener
      11 -> listener as MediaAnalyticsListener
      22 -> listener as PlayerAnalyticsListener
      23 -> listener as PlayerAnalyticsListener
      else -> listener as PlayerAnalyticsListener
    }
  }

  companion object {
    @JvmStatic
    fun mapTypeCode(typeCode: Int): Int {
      return when (typeCode) {
        1 -> 3
        2 -> 2
        3 -> 3
        4 -> 0
        else -> throw NullPointerException()
      }
    }

    @JvmStatic
    fun toPixels(dp: Float): Int {
      return u0.a(c.m().d(), dp)
    }

    @JvmStatic
    fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int {
      return first + second + third + fourth
    }

    @JvmStatic
    fun appendLevelName(level: LogLevel, builder: StringBuilder): String {
      builder.append(level.name)
      return builder.toString()
    }

    @JvmStatic
    fun appendAround(builder: StringBuilder, prefix: String, value: Int, suffix: String): String {
      builder.append(prefix)
      builder.append(value)
      builder.append(suffix)
      return builder.toString()
    }

    @JvmStatic
    fun createProvider(
      extras: CreationExtras,
      name: String,
      store: androidx.lifecycle.ViewModelStore,
      factory: ViewModelProvider.Factory,
      defaultExtras: CreationExtras
    ): ViewModelProvider {
      // Throws if extras is null, naming the parameter with name. The provider itself is built
      // only from store, factory and defaultExtras.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extras, name)
      return ViewModelProvider(store, factory, defaultExtras)
    }

    @JvmStatic
    fun startAndApply(key: Int, composer: androidx.compose.runtime.Composer, index: Int, setter: Function2<Any?, Int, Unit>) {
      // The replaceable group opened here stays open after apply, so the caller must end it to
      // keep the composer's group structure balanced.
      composer.startReplaceableGroup(key)
      composer.apply(index, setter)
    }

    @JvmStatic
    fun appendPair(first: Int, second: Int, separator: String, suffix: String, builder: StringBuilder) {
      builder.append(first)
      builder.append(separator)
      builder.append(second)
      builder.append(suffix)
    }

    @JvmStatic
    fun addSubAdd(first: Int, second: Int, third: Int, fourth: Int): Int {
      return first + second - third + fourth
    }

    @JvmStatic
    fun dataTypeName(code: Int): String {
      return when (code) {
        1 -> "USER_DATA"
        2 -> "APP_DATA"
        3 -> "CUSTOM_DATA"
        4 -> "CUSTOM_EVENTS"
        else -> "null"
      }
    }
  }
}
