/*
 * Turns several kinds of input into results: JSON build-id records become BuildIdInfo objects,
 * doubles pass through a shared transfer curve, strings become floats, stream keys become Bundles,
 * and futures are awaited with any failure logged. The mode is fixed at construction and never
 * changes, so each instance keeps one behaviour for its whole life. The companion holds stateless
 * static helpers that do not depend on the mode.
 */
package app.bridge

import android.os.Bundle
import android.util.JsonReader
import android.util.Log

import androidx.media3.common.StreamKey

import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.google.android.gms.internal.measurement.zzlm
import com.mbridge.msdk.video.bt.component.a
import com.smaato.sdk.video.fi.CheckedFunction

import java.util.concurrent.Future

import com.google.android.exoplayer2.analytics.AnalyticsListener as ActionHolder
import androidx.media3.extractor.mp4.Mp4Extractor as ContainerExtractor
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory as ExtractorFactory
import com.facebook.appevents.OooO0oo_2 as FeatureTaskScheduler
import reportjson.JsonTransform.ObjectParser
import androidx.media3.exoplayer.DecoderReuseEvaluation
import media.AdSessionContext
import androidx.media3.extractor.text.SubtitleParser
import crashreport.BuildIdInfo
import androidx.media3.exoplayer.analytics.AnalyticsListener as ResultHolder
import crashguard.CrashGuard
import androidx.media3.common.util.ListenerSet as ListenerList
import java.util.function.Consumer as ValueConsumer

// One class serves several callbacks; mode selects the behaviour where they share a method.
class ModeCallback(@JvmField val mode: Int) :
    DoubleTransform,
    com.facebook.internal.OooOO0_2.OooO00o_2,
    ObjectParser<Any?>,
    ListenerList.Event<Any>,
    ExtractorFactory,
    ValueConsumer<Any?>,
    RemoteMediaPlayer.FutureListener<Void>,
    CheckedFunction<Any?, Any?> {

    /**
     * None of the secondary constructors use their arguments; they only fix the mode. Modes 6 and
     * 7 make invoke expect the media3 listener, and modes 13 and 14 make it expect the exoplayer2
     * listener.
     */
    constructor(
        builder: ResultHolder.EventTime,
        format: androidx.media3.common.Format,
        task: DecoderReuseEvaluation
    ) : this(7)

    constructor(builder: ResultHolder.EventTime, name: String, start: Long, end: Long) : this(6)

    constructor(builder: ActionHolder.EventTime, i: Int) : this(14)

    constructor(i: Int, builder: ActionHolder.EventTime, z: Boolean) : this(13)

    /**
     * Does nothing when z is false. With z true, mode 1 schedules one task on the executor
     * returned by OooO0OO(), and every other mode adds a listener to OooO0o and then calls
     * OooO0Oo(). Both paths are skipped while CrashGuard reports the class as crashing.
     */
    override fun OooO(z: Boolean) {
        when (mode) {
            1 -> if (z) {
                if (!CrashGuard.isCrashing(FeatureTaskScheduler::class.java)) {
                    try {
                        // The inner catch drops an Exception from scheduling, so only other
                        // Throwables reach the outer catch and CrashGuard.
                        try {
                            com.facebook.OooO0OO_2.OooO0OO().execute(com.facebook.appevents.OooO0oo_2(3))
                        } catch (e: Exception) {
                            // A task that cannot be scheduled is skipped.
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(FeatureTaskScheduler::class.java, e)
                    }
                }
            }
            else -> if (z) {
                if (!CrashGuard.isCrashing(com.facebook.appevents.OooOOo_2::class.java)) {
                    try {
                        val listener = com.facebook.appevents.OooOOo0_2()
                        com.facebook.internal.OooOOO0_2.OooO0o.add(listener)
                        com.facebook.internal.OooOOO0_2.OooO0Oo()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.OooOOo_2::class.java, e)
                    }
                }
            }
        }
    }

    /**
     * Reads fields in any order. Unknown keys are skipped whole, nested values included, so that
     * endObject finds the reader at the closing brace.
     */
    override fun parse(reader: JsonReader): Any? {
        val builder = BuildIdInfo.Builder(0)

        reader.beginObject()

        while (reader.hasNext()) {
            val name: String = reader.nextName()

            if (name == "libraryName") {
                builder.setLibraryName(reader.nextString())
            } else if (name == "arch") {
                builder.setArch(reader.nextString())
            } else if (name == "buildId") {
                builder.setBuildId(reader.nextString())
            } else {
                reader.skipValue()
            }
        }

        reader.endObject()

        return builder.build()
    }

    override fun transform(d: Double): Double {
        // Every call uses the same shared curve parameters, so the result depends only on d.
        return TransferCurves.evaluate(TransferCurves.curveParams, d)
    }

    override fun accept(o: Any?) {
        (o as AdSessionContext).handle()
    }

    /**
     * Only mode 5 expects a StreamKey. Every other mode parses a String, so "1.5" gives 1.5f,
     * while a non-numeric string throws NumberFormatException.
     */
    override fun apply(o: Any?): Any? {
        if (mode != 5) {
            return (o as String).toFloat()
        }

        val streamKey: StreamKey = o as StreamKey
        return streamKey.toBundle()
    }

    override fun createExtractors(): Array<Extractor> {
        // Returns a new single-element array on each call, so callers never share extractor
        // instances.
        return arrayOf<Extractor>(ContainerExtractor(SubtitleParser.Factory.UNSUPPORTED, 16))
    }

    /**
     * get blocks the calling thread until the future completes. A null future is ignored.
     */
    override fun futureIsNow(future: Future<Void>?) {
        try {
            // The result is awaited but not used further.
            future?.get()
        } catch (e: Exception) {
            Log.e("CastFireOSImpl", "resume error", e)
        }
    }

    /**
     * Each branch only casts its argument. A value of the other listener type throws
     * ClassCastException.
     */
    override fun invoke(o: Any) {
        when (mode) {
            6 -> {
                val holder: ResultHolder = o as ResultHolder
                holder.javaClass
            }
            7 -> {
                val holder: ResultHolder = o as ResultHolder
                holder.javaClass
            }
            13 -> {
                val holder: ActionHolder = o as ActionHolder
                holder.javaClass
            }
            else -> {
                val holder: ActionHolder = o as ActionHolder
                holder.javaClass
            }
        }
    }

    companion object {
        @JvmStatic
        fun lengthPlus(i: Int, extra: Int): Int {
            // Counts decimal characters, including a minus sign: lengthPlus(-42, 5) gives 3 + 5 =
            // 8.
            return i.toString().length + extra
        }

        @JvmStatic
        fun sumOfThree(i: Int, a: Int, b: Int): Int {
            return zzlm.zzz(i) + a + b
        }

        @JvmStatic
        fun compareClassName(o: Any, s: String): Int {
            // Returns a negative number when s sorts before the fully qualified runtime class
            // name.
            return s.compareTo(o.javaClass.name)
        }

        @JvmStatic
        fun logAndBuild(e: Throwable, logger: a, o: Any?, s: String): StringBuilder {
            // A null message is passed on as is. The returned builder starts with s.
            logger.a(o, e.message)
            return StringBuilder(s)
        }
    }
}
