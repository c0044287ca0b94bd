/*
 * Serves as one shared implementation of several callback interfaces, and the constructor's type
 * code decides how most overrides behave. Extractor creation, apply, invoke, OooO and the Bundle
 * decoder each branch on that code. transform, evaluate, OooO0o0, futureIsNow and the attribution
 * listener behave the same for every type. The attribution listener writes preferences and then
 * logs a series of analytics events, and the companion holds stateless helpers. No state is shared
 * between calls apart from the immutable type.
 */
package app.bridge

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.util.Log
import actions.ActionHolder
import app.ads.AdLoader2
import app.consent.InstallFolders
import bundles.BundleFactory
import com.google.common.base.Function as Mapper
import com.google.common.base.MoreObjects as ObjectUtils
import androidx.media3.extractor.mp4.Mp4Extractor as ContainerExtractor
import app.dispatch.EventDispatcher
import java.util.Map.Entry
import events.EventCallback
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory as ExtractorFactory
import androidx.media3.extractor.metadata.id3.Id3Decoder as FrameDecoder
import pairs.KeyValuePair
import records.Record
import results.ResultHolder
import app.guard.ClassLoadChecker
import com.google.android.exoplayer2.source.TrackGroup
import androidx.media3.extractor.ts.TsExtractor as StreamExtractor
import android.util.Log as Logs
import app.tracking.AutoLogManager
import checks.Checks
import com.google.android.exoplayer2.util.ListenerSet as Listeners
import com.google.android.exoplayer2.Player as VideoOutput
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.applovin.impl.q2
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.o_2
import com.applovin.impl.v4
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.measurement.zzlm
import org.json.JSONObject
import java.util.concurrent.Future

// One shared callback object for many call sites; [type] selects the behaviour of each callback.
class TypeDispatcher(type: Int) : DoubleTransform, EventCallback,
    com.facebook.internal.OooOO0_2.OooO00o_2, Listeners.Event<Any>, ExtractorFactory,
    Mapper<Any?, Any?>, androidx.media3.session.OooOO0o_2.OooO00o_2, OnAttributionChangedListener,
    RemoteMediaPlayer.FutureListener<Void>, com.google.android.exoplayer2.OooO0o_2.OooO00o_2<com.google.android.exoplayer2.OooO0o_2>,
    FrameDecoder.FramePredicate {

  /**
   * Set once in init and read by every branching override; codes not matched by a branch fall to
   * that method's default case.
   */
  @JvmField
  val type: Int

  init {
    this.type = type
  }

  /**
   * Delegates with the caller's type code, so behaviour comes only from that code.
   */
  constructor(type: Int, first: Any?, second: Any?) : this(type)

  /**
   * Instances built here always carry type 18, so apply falls to the Map.Entry cast and invoke to
   * the ActionHolder cast.
   */
  constructor(mode: Int, options: Any?) : this(18)

  /**
   * Type 14 makes invoke cast its argument to ResultHolder and createExtractors return the TS
   * extractor.
   */
  constructor(source: ResultHolder.EventInfo?) : this(14)

  /**
   * Type 11 makes invoke cast to ResultHolder.
   */
  constructor(source: ResultHolder.EventInfo?, flag: Boolean) : this(11)

  /**
   * Type 22 makes invoke cast to ActionHolder.
   */
  constructor(source: ActionHolder.StateInfo?, index: Int) : this(22)

  /**
   * Type 24 has no branch of its own, so invoke uses its default ActionHolder cast.
   */
  constructor(source: ActionHolder.StateInfo?, info: Any?, config: Any?) : this(24)

  /**
   * With any type but 5, enabling registers three callbacks for crash, error and ANR reports, in
   * that order, but only when the com.facebook check passes. Type 5 starts AutoLogManager instead.
   * Passing false does nothing in either path.
   */
  override fun OooO(enabled: Boolean) {
    if (this.type != 5) {
      if (enabled && com.facebook.OooOO0O_2.OooO0OO()) {
        val report = com.facebook.internal.OooOO0_2.OooO0O0_2.CrashReport
        val appEventsObj = com.facebook.appevents.OooOOOo_2(20)
        com.facebook.internal.OooOO0_2.OooO00o(appEventsObj, report)
        val report2 = com.facebook.internal.OooOO0_2.OooO0O0_2.ErrorReport
        val metaObj = com.applovin.impl.sdk.ad.OooO0oo_2(15)
        com.facebook.internal.OooOO0_2.OooO00o(metaObj, report2)
        val report3 = com.facebook.internal.OooOO0_2.OooO0O0_2.AnrReport
        val eventObj = EventDispatcher(21)
        com.facebook.internal.OooOO0_2.OooO00o(eventObj, report3)
      }
      return
    }
    if (enabled) {
      val instance = AutoLogManager.INSTANCE
      // A class flagged by ClassLoadChecker is left untouched and the method returns at once.
      if (ClassLoadChecker.isFlagged(AutoLogManager::class.java)) return
      try {
        // The flag is set before start, so if start throws, enabled stays true and the throwable
        // goes to the checker instead of the caller.
        AutoLogManager.enabled = true
        AutoLogManager.INSTANCE.start()
      } catch (t: Throwable) {
        ClassLoadChecker.handleThrowable(AutoLogManager::class.java, t)
      }
    }
  }

  /**
   * Evaluates the shared curve parameters at x, independent of type.
   */
  override fun transform(x: Double): Double {
    return TransferCurves.evaluate(TransferCurves.curveParams, x)
  }

  /**
   * Returns false for every input.
   */
  override fun evaluate(index: Int, p1: Int, a1: Int, b1: Int, b2: Int): Boolean {
    return false
  }

  /**
   * Returns early when not connected. After that, the !! on OooOOOo throws if it yields null, and
   * the state check requires the calling thread's looper to be the controller's looper.
   */
  override fun OooO0o0(session: androidx.media3.session.OooOO0_2) {
    if (!session.isConnected()) return
    val controllerImpl = session.OooOOOo()!!
    Checks.checkState(Looper.myLooper() == controllerImpl.OooO0Oo.getLooper())
    controllerImpl.OooO0OO!!
  }

  /**
   * Type 15 gets an MP4 extractor and every other type gets a TS extractor, each call building a
   * fresh array holding one new instance.
   */
  override fun createExtractors(): Array<Extractor> {
    if (this.type != 15) return arrayOf<Extractor>(StreamExtractor())
    return arrayOf<Extractor>(ContainerExtractor())
  }

  /**
   * get blocks until the future completes; any exception, including interruption, is logged under
   * this tag and not rethrown. A null future skips get.
   */
  override fun futureIsNow(future: Future<Void>?) {
    try {
      "pause result=" + future?.get()
    } catch (e: Exception) {
      Log.e("CastFireOSImpl", "pause error", e)
    }
  }

  /**
   * Types 4 and 3 pass the v4 argument to two different helpers, and 17 returns it as a Record.
   * Any other type casts to Map.Entry, so a non-Entry argument throws ClassCastException. Null
   * passes through every branch because all casts are nullable.
   */
  override fun apply(argument: Any?): Any? {
    when (this.type) {
      4 -> return b.OooO0oo(argument as v4?)
      3 -> return q2.OooO0o0(argument as v4?)
      17 -> return argument as Record?
    }
    return argument as Entry<*, *>?
  }

  /**
   * Only type 10 acts, calling onRenderedFirstFrame. Every other branch just casts and throws
   * ClassCastException on a mismatch, with unlisted codes such as 18 expecting an ActionHolder.
   */
  override fun invoke(arg: Any) {
    when (this.type) {
      22 -> arg as ActionHolder
      23 -> arg as ActionHolder
      14 -> arg as ResultHolder
      12 -> arg as ResultHolder
      11 -> arg as ResultHolder
      13 -> arg as ResultHolder
      10 -> (arg as VideoOutput.Listener).onRenderedFirstFrame()
      else -> arg as ActionHolder
    }
  }

  /**
   * A null campaign becomes an empty string, so the stored and logged value is never null.
   */
  override fun onAttributionChanged(attribution: AdjustAttribution) {
    val campaign = attribution.campaign ?: ""
    val value = true
    // The received flag is written before anything else, so it is set even if a later step throws.
    AdLoader2.spUtils.putBoolean("KEY_GOT_ATTRIBUTION", value)
    // Only a missing or blank stored campaign is replaced, so the first non-blank campaign wins.
    // For example, a stored "" and an incoming "spring" stores "spring", and a later "x" leaves
    // it. Storing an empty campaign still counts as blank and can be filled later.
    if ((AdLoader2.spUtils.prefs.getString(
              "KEY_UNIVERSAL_REMOTE_ATTRIBUTION_CAMPAIGN",
              ""
            ) ?: "").isBlank()
    ) {
      AdLoader2.spUtils.putString("KEY_UNIVERSAL_REMOTE_ATTRIBUTION_CAMPAIGN", campaign)
    }
    // Campaign, adgroup, network and creative each go to their own event under the key "source".
    InstallFolders.logAnalyticsEvent(
      "attribution_change_listener_campaign",
      BundleFactory.bundleOf(KeyValuePair("source", campaign))
    )
    InstallFolders.logAnalyticsEvent(
      "attribution_change_listener_adgroup",
      BundleFactory.bundleOf(KeyValuePair("source", attribution.adgroup))
    )
    InstallFolders.logAnalyticsEvent(
      "attribution_change_listener_network",
      BundleFactory.bundleOf(KeyValuePair("source", attribution.network))
    )
    InstallFolders.logAnalyticsEvent(
      "attribution_change_listener_creative",
      BundleFactory.bundleOf(KeyValuePair("source", attribution.creative))
    )
    // jsonResponse is parsed twice, and invalid JSON throws here after the earlier events were
    // already logged. A missing deeplink yields an empty string.
    val deeplink = JSONObject(attribution.jsonResponse).optString("deeplink") ?: ""
    val reattributed = JSONObject(attribution.jsonResponse).optBoolean("is_reattributed")
    InstallFolders.logAnalyticsEvent(
      "attribution_change_listener_url",
      BundleFactory.bundleOf(KeyValuePair("source", deeplink))
    )
    // A missing or false is_reattributed key logs "0"; true logs "1".
    InstallFolders.logAnalyticsEvent(
      "is_reattribution",
      BundleFactory.bundleOf(KeyValuePair("status", if (reattributed) "1" else "0"))
    )
    // All three credential parts share one event name: the first is always logged, while the
    // second and third are logged only when non-empty.
    val credentials = AdLoader2.credentials()
    InstallFolders.logAnalyticsEvent(
      "acquire_attribution_change_listener_time",
      BundleFactory.bundleOf(KeyValuePair("source", credentials.first))
    )
    val creativeValue = credentials.second
    if (creativeValue.length > 0) {
      InstallFolders.logAnalyticsEvent(
        "acquire_attribution_change_listener_time",
        BundleFactory.bundleOf(KeyValuePair("source", creativeValue))
      )
    }
    val device = credentials.third
    if (device.length > 0) {
      InstallFolders.logAnalyticsEvent(
        "acquire_attribution_change_listener_time",
        BundleFactory.bundleOf(KeyValuePair("source", device))
      )
    }
  }

  /**
   * Type 26 rebuilds metadata field by field through the builder; every other type decodes a
   * track-group-based object.
   */
  override fun OooO0oo(bundle: Bundle): com.google.android.exoplayer2.OooO0o_2 {
    if (this.type != 26) {
      // The nested track group bundle must be present, or the !! throws.
      val child = TrackGroup.CREATOR.fromBundle(
        bundle.getBundle(com.google.android.exoplayer2.OooOoo_2.OooO00o_2.OooOoo0)!!
      )
      val intArray = bundle.getIntArray(com.google.android.exoplayer2.OooOoo_2.OooO00o_2.OooOoo)
      val windowCount = child.length
      // A missing int array becomes a zero-filled array sized to the group length, so a group of
      // length 3 gives [0, 0, 0]. Because the fallback is never null, firstNonNull always has a
      // value to return.
      val shuffledWindowIndices = ObjectUtils.firstNonNull(intArray, IntArray(windowCount))
      val booleanArray = bundle.getBooleanArray(com.google.android.exoplayer2.OooOoo_2.OooO00o_2.OooOooO)
      val shuffleModeEnabled = ObjectUtils.firstNonNull(booleanArray, BooleanArray(windowCount))
      // Absent key defaults to false.
      val continuousPlaybackEnabled =
        bundle.getBoolean(com.google.android.exoplayer2.OooOoo_2.OooO00o_2.OooOooo, false)
      return com.google.android.exoplayer2.OooOoo_2.OooO00o_2(
        child, continuousPlaybackEnabled, shuffledWindowIndices, shuffleModeEnabled
      )
    }
    // Absent char sequence keys leave the matching builder field null.
    val builder = com.google.android.exoplayer2.OooOOOo_2.OooO00o_2()
    val integerObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.OooooOo)
    builder.OooO00o = integerObj
    val charSequenceObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.Oooooo0)
    builder.OooO0O0 = charSequenceObj
    val subtitleObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.Oooooo)
    builder.OooO0OO = subtitleObj
    val displayTitleObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.OoooooO)
    builder.OooO0Oo = displayTitleObj
    val locationObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.Ooooooo)
    builder.OooO0o0 = locationObj
    val totalTrackCountObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.o0OoOo0)
    builder.OooO0o = totalTrackCountObj
    val recordingYearObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.ooOO)
    builder.OooO0oO = recordingYearObj
    // The byte array is copied, so the builder does not share the Bundle's array; null stays null.
    val artworkDataTransientObj = bundle.getByteArray(com.google.android.exoplayer2.OooOOOo_2.o00Ooo)
    val artworkDataTypeKey = com.google.android.exoplayer2.OooOOOo_2.o00000O0
    // containsKey separates an absent type from a stored 0, which getInt alone would also return.
    val artworkDataType =
      if (bundle.containsKey(artworkDataTypeKey)) Integer.valueOf(bundle.getInt(artworkDataTypeKey)) else null
    builder.OooOO0 = artworkDataTransientObj?.copyOf()
    builder.OooOO0O = artworkDataType
    val artworkUriObj = bundle.getParcelable<Uri?>(com.google.android.exoplayer2.OooOOOo_2.o00o0O)
    builder.OooOO0o = artworkUriObj
    val artistObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.oo0o0Oo)
    builder.OooOo = artistObj
    val durationObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.o0O0O00)
    builder.OooOoO0 = durationObj
    val minimumValue = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.o000OOo)
    builder.OooOoO = minimumValue
    val valueObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.o000000o)
    builder.OooOoo = valueObj
    val yearObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.o00000)
    builder.OooOooO = yearObj
    val trackCountObj = bundle.getCharSequence(com.google.android.exoplayer2.OooOOOo_2.o00000O)
    builder.OooOooo = trackCountObj
    val formingTypeObj = bundle.getBundle(com.google.android.exoplayer2.OooOOOo_2.o00000o0)
    builder.Oooo00O = formingTypeObj
    // Each nested item is decoded only when its key is present and the Bundle is non-null. The
    // cast throws if the decoder returns another type.
    val bundleKey2 = com.google.android.exoplayer2.OooOOOo_2.o00O0O
    if (bundle.containsKey(bundleKey2)) {
      val bundle2 = bundle.getBundle(bundleKey2)
      if (bundle2 != null) {
        val mediaItemOpt = com.google.android.exoplayer2.OooOo0o_2.OooOo
        val item = mediaItemOpt.OooO0oo(bundle2) as com.google.android.exoplayer2.OooOo0o_2
        builder.OooO0oo = item
      }
    }
    val bundleKey = com.google.android.exoplayer2.OooOOOo_2.o00Oo0
    if (bundle.containsKey(bundleKey)) {
      val bundle2 = bundle.getBundle(bundleKey)
      if (bundle2 != null) {
        val mediaItemOpt = com.google.android.exoplayer2.OooOo0o_2.OooOo
        val item = mediaItemOpt.OooO0oo(bundle2) as com.google.android.exoplayer2.OooOo0o_2
        builder.OooO = item
      }
    }
    // Ints and booleans are set only when their key exists, so absent keys keep the builder's own
    // defaults instead of getInt's 0 or getBoolean's false.
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o00ooo)) {
      builder.OooOOO0 = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o00ooo)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.oo000o)) {
      builder.OooOOO = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.oo000o)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o00oO0o)) {
      builder.OooOOOO = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o00oO0o)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o00000Oo)) {
      builder.OooOOOo = bundle.getBoolean(com.google.android.exoplayer2.OooOOOo_2.o00000Oo)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o00oO0O)) {
      builder.OooOOo0 = bundle.getBoolean(com.google.android.exoplayer2.OooOOOo_2.o00oO0O)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o0ooOO0)) {
      builder.OooOOo = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o0ooOO0)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o0ooOOo)) {
      builder.OooOOoo = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o0ooOOo)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o0ooOoO)) {
      builder.OooOo00 = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o0ooOoO)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o0OOO0o)) {
      builder.OooOo0 = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o0OOO0o)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o0Oo0oo)) {
      builder.OooOo0O = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o0Oo0oo)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o0OO00O)) {
      builder.OooOo0o = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o0OO00O)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o000000)) {
      builder.OooOoOO = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o000000)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o000000O)) {
      builder.OooOoo0 = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o000000O)
    }
    if (bundle.containsKey(com.google.android.exoplayer2.OooOOOo_2.o00000OO)) {
      builder.Oooo000 = bundle.getInt(com.google.android.exoplayer2.OooOOOo_2.o00000OO)
    }
    return com.google.android.exoplayer2.OooOOOo_2(builder)
  }

  companion object {
    @JvmStatic
    fun combine(a: Int, b: Int, c: Int): Int {
      // Adds b and c to zzz(a); Int overflow wraps silently.
      return zzlm.zzz(a) + b + c
    }

    @JvmStatic
    fun parcelToBinder(parcel: Parcel): IObjectWrapper {
      // Reads the binder at the parcel's current position and then recycles the parcel, so the
      // caller must not touch it afterwards.
      val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
      parcel.recycle()
      return wrapper
    }

    @JvmStatic
    fun fromEnd(index: Int, list: MutableList<out Any?>): Any? {
      // Counts from the end, so 1 is the last element: with size 4 and index 1 it reads list[3].
      // An index of 0 or above the size throws IndexOutOfBoundsException.
      return list[list.size - index]
    }

    @JvmStatic
    fun concatWith(result: StringBuilder, count: Any?, singular: String): String {
      // Mutates the caller's builder, appending count's string form ("null" for null) and then the
      // suffix, and returns the whole contents.
      result.append(count)
      result.append(singular)
      return result.toString()
    }

    @JvmStatic
    fun log(count: Int, label: String, tag: String) {
      // The label comes first and the count second, so "items: " and 3 log "items: 3" under tag.
      Logs.d(tag, StringBuilder(label).append(count).toString())
    }

    @JvmStatic
    fun logTo(
      context: String,
      tag: String,
      logger: o_2,
      sourceMsg: String
    ) {
      // sourceMsg is the first argument, and context followed directly by tag, with no separator,
      // is the second.
      logger.a(sourceMsg, StringBuilder(context).append(tag).toString())
    }
  }
}
