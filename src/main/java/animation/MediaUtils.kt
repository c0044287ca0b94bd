/*
 * Groups unrelated static helpers in a companion object: event logging to two sinks,
 * comma-separated placeholder lists, Opus codec setup and packet timing, key-event mapping, ARN
 * splitting, JSON node decoding and text-style resolution. Apart from logEvent, every helper is a
 * @JvmStatic member reached without an instance, and none of them calls another. The two static
 * fields are mutable shared state that no method here reads. buildTextStyle is the largest path:
 * it fills every unset span and paragraph attribute with a default and keeps a locale list cache
 * guarded by a lock.
 */
package animation

import android.app.Application
import android.os.Bundle
import android.os.LocaleList
import android.view.KeyEvent
import drawing.DrawDefaults
import app.eventlog.EventLogger
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import graphics.Shadow
import input.Keys
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import json.JsonArrayNode
import json.JsonFormat
import json.JsonLiteralNode
import json.JsonNode
import json.JsonNullNode
import json.JsonObjectNode
import json.JsonPrimitiveNode
import jsondecode.ArrayNodeDecoder
import jsondecode.JsonNodeDecoder
import jsondecode.ObjectNodeDecoder
import jsondecode.PrimitiveNodeDecoder
import locale.Locales
import locale.TextLocale
import locale.TextLocaleList
import remote.market.analytics.AnalyticsManager
import serial.Deserializer
import style.BaselineShift
import style.GeometricTransform
import style.LineBreak
import style.TextDecoration
import style.TextIndent
import style.TextMotion
import text.DefaultStyleProvider
import text.ParagraphDefaults
import text.ParagraphStyle
import text.SpanDefaults
import text.SpanStyle
import text.TextStyle
import unit.Density
import unit.LayoutDirection

/**
 * Instances carry no state; only logEvent needs one.
 */
class MediaUtils() {

    /**
     * The Int argument is ignored, so this builds the same empty instance as the no-arg
     * constructor.
     */
    constructor(i: Int) : this()

    /**
     * 自定义事件统计的实例方法
     * @param bundle 自定义事件的参数
     * @param name 自定义事件的名称
     */
    fun logEvent(bundle: Bundle, name: String) {
        // Each event goes to both sinks, analytics first, so an exception there stops the second
        // call; AnalyticsManager takes the name first while EventLogger takes the bundle first.
        AnalyticsManager.logEvent(name, bundle)
        EventLogger.logEvent(bundle, name)
    }

    companion object {

        /**
         * Static and exposed to Java as a plain field; being a WeakReference, it does not keep its
         * referent alive.
         */
        @JvmField
        var contextRef: WeakReference<*>? = null

        /**
         * Static and mutable, shared by every caller, and null until assigned.
         */
        @JvmField
        var application: Application? = null

        /**
         * Returns a new Density with both arguments set to 1.0f on each call.
         */
        @JvmStatic
        fun defaultScale(): Density = Density(
            1.0f,
            1.0f
        )

        /**
         * Appends args question marks separated by commas, with no trailing comma; for example
         * args = 3 appends "?,?,?", and zero or a negative count appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(args: Int, sb: StringBuilder) {
            var i = 0
            while (i < args) {
                sb.append("?")
                // Only the last placeholder has no comma after it.
                if (i < args - 1) {
                    sb.append(",")
                }
                i++
            }
        }

        /**
         * Builds three codec-specific-data buffers for Opus: the identification header itself, the
         * pre-skip in nanoseconds and a fixed 80,000,000 ns (80 ms) seek pre-roll, the last two as
         * 8-byte longs in native byte order. The header must hold at least 12 bytes or the index
         * reads throw. Example: bytes 10 and 11 of 0x38 and 0x01 give 312 samples, and 312 *
         * 1,000,000,000 / 48,000 = 6,500,000 ns.
         */
        @JvmStatic
        fun buildOpusCodecData(header: ByteArray): ArrayList<ByteArray> {
            // Pre-skip is stored little-endian in bytes 10 and 11, in 48 kHz samples
            val preSkipNs =
                (((header[11].toInt() and 0xFF) shl 8) or (header[10].toInt() and 0xFF)) * 1000000000L / 48000L
            // The caller's header array itself is stored, not a copy, so later writes to it show
            // in the list.
            val csd0: ArrayList<ByteArray> = ArrayList<ByteArray>(3)
            csd0.add(header)
            // Convert to ns, using ByteOrder.nativeOrder(), and add to the list.
            csd0.add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                    .putLong(preSkipNs).array()
            )
            // Add seek pre-roll to the list.
            csd0.add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                    .putLong(80000000L).array()
            )

            return csd0
        }

        /**
         * Copies through vec.copy() and then writes every element of vec into the copy by index,
         * so the result holds vec's values whatever copy() carries over. The loop bound comes from
         * the clone's size, so copy() must return a vector of the same size as vec.
         */
        @JvmStatic
        fun copyVector(vec: FloatVector): FloatVector {
            val clone = vec.copy()
            for (i in 0 until clone.size()) {
                clone.set(vec[i], i)
            }
            return clone
        }

        /**
         * Returns the 5-bit field that starts at bit o of s; for example s = 0x3E0 and o = 5 give
         * 31.
         */
        @JvmStatic
        fun extractBits(s: Int, o: Int): Int = (s shr o) and 0x1F

        /**
         * Maps only the platform key code to a Long id through Keys.fromKeyCode; the event's
         * action and modifiers play no part.
         */
        @JvmStatic
        fun getKeyId(event: KeyEvent): Long {
            return Keys.fromKeyCode(event.keyCode)
        }

        /**
         * Splits the string on its first five colons into at most six parts, so any further colons
         * stay inside the last part; indices 2 to 5 are read as service, region, account id and
         * resource. Fewer than six parts throws IllegalArgumentException.
         */
        @JvmStatic
        fun parseArn(arn: String) {
            var arn = arn
            val parsed = arn.split(":".toRegex(), 6).toTypedArray()

            if (parsed.size != 6) {
                throw IllegalArgumentException("Invalid ARN")
            }

            val service = parsed[2]
            val region = parsed[3]
            val accountId = parsed[4]

            // The parameter is shadowed by a var so the resource part can replace it; for example
            // "a:b:svc:reg:acct:type/name" leaves "type/name".
            arn = parsed[5]
            // Each split cuts only at the first ':' or '/', giving "type" here and "name" below
            // for that example.
            val slashOrColon: String =
                arn.split("[:/]".toRegex(), 2).toTypedArray()[0]
            // A resource with neither separator yields a single part, so index 1 throws
            // ArrayIndexOutOfBoundsException.
            val resource: String =
                arn.split("[:/]".toRegex(), 2).toTypedArray()[1]
        }

        /**
         * Returns the duration of an Opus packet from its TOC byte and the byte after it.
         */
        @JvmStatic
        fun getFrameDuration(toc: Byte, countByte: Byte): Long {
            val frameCount: Int

            // The low two bits of the TOC give the frame count: code 0 is one frame, codes 1 and 2
            // are two frames, and code 3 reads the count from the low six bits of countByte, which
            // is used only in that case.
            when (toc.toInt() and 3) {
                0 -> {
                    frameCount = 1
                }

                1, 2 -> {
                    frameCount = 2
                }

                else -> {
                    frameCount = (countByte.toInt() and 0x3F)
                }
            }

            // The top five bits select the configuration, and its low two bits index the duration
            // within that configuration's range; durations are in microseconds.
            val config: Int = (toc.toInt() and 0xFF) shr 3
            val frequency: Int = config and 0x3
            // Configs 16 and up give 2500, 5000, 10000 or 20000, configs 12 to 15 give 10000 or
            // 20000 chosen by bit 0, and lower configs give 10000, 20000, 40000 or 60000. Example:
            // TOC 0x08 has config 1 and code 0, so one frame of 10000 shl 1 = 20000.
            val frameDuration: Int = when {
                config >= 16 -> 2500 shl frequency
                config >= 12 -> 10000 shl (config and 1)
                frequency == 3 -> 60000
                else -> 10000 shl frequency
            }

            // With code 3 and countByte 0x05, a 20000 config gives 5 * 20000 = 100000; a count of
            // zero gives 0.
            return frameCount.toLong() * frameDuration
        }

        /**
         * Maps ACTION_DOWN to 2, ACTION_UP to 1 and any other action, such as ACTION_MULTIPLE, to
         * 0.
         */
        @JvmStatic
        fun mapKeyAction(event: KeyEvent): Int = when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

        @JvmStatic
        fun newStringBuilder(): StringBuilder {
            return StringBuilder()
        }

        /**
         * Picks a decoder from the node's runtime type and decodes with the given deserializer.
         * Objects get an ObjectNodeDecoder with no discriminator, arrays an ArrayNodeDecoder, and
         * literal nodes or the JsonNullNode instance a PrimitiveNodeDecoder; any other node type
         * throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun decodeJsonElement(
            json: JsonFormat,
            element: JsonNode,
            deserializer: Deserializer
        ): Any? {
            val input: JsonNodeDecoder = if (element is JsonObjectNode) ObjectNodeDecoder(
                json,
                element,
                null,
                12
            ) else (
                    if (element is JsonArrayNode) ArrayNodeDecoder(
                        json,
                        element
                    ) else
                        (if (element is JsonLiteralNode || element == JsonNullNode) PrimitiveNodeDecoder(
                            json,
                            element as JsonPrimitiveNode,
                            null
                        ) else throw NoWhenBranchMatchedException()
                                )
            )
            return input.decodeSerializableValue(deserializer)
        }

        /**
         * Decodes an object node through the receiver JsonFormat, handing the decoder the
         * discriminator key and the strategy's descriptor; from Java it is a static call with the
         * format as first argument.
         */
        @JvmStatic
        fun JsonFormat.decodePolymorphic(
            discriminator: String,
            json: JsonObjectNode,
            strategy: Deserializer
        ): Any? = ObjectNodeDecoder(
        this,
        json,
        discriminator,
        strategy.descriptor
        ).decodeSerializableValue(strategy)

        /**
         * Returns a copy of the style with every unset attribute replaced by its default,
         * resolving the text direction against the given layout direction.
         */
        @JvmStatic
        fun buildTextStyle(
            textStyle: TextStyle,
            direction: LayoutDirection
        ): TextStyle {
            val spanStyle = textStyle.spanStyle
            val foreground = spanStyle.foreground.takeOrElse(DefaultStyleProvider(0))
            // Unit values without any type bits set are unspecified
            val fontSize = spanStyle.fontSize
            // Example: a size whose bits 32 to 39 are all zero is replaced by
            // SpanDefaults.fontSize, while a size with any bit set there is kept as given.
            val resolvedFontSize = if ((fontSize and 0xff00000000L) == 0L) SpanDefaults.fontSize else fontSize
            val fontWeight = spanStyle.fontWeight ?: FontWeight.DEFAULT
            // Style and synthesis are rebuilt from their raw values, with 0 and 65535 used when
            // the attribute is null.
            val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: 0)
            val fontSynthesis = FontSynthesis(spanStyle.fontSynthesis?.value ?: 65535)
            val fontFamily = spanStyle.fontFamily ?: FontFamily.DEFAULT
            val featureSettings = spanStyle.fontFeatureSettings ?: ""
            val letterSpacing = spanStyle.letterSpacing
            // Letter spacing uses the same type-bit test as the font size.
            val resolvedLetterSpacing =
                if ((letterSpacing and 0xff00000000L) == 0L) SpanDefaults.letterSpacing else letterSpacing
            val baselineShift = BaselineShift(spanStyle.baselineShift?.multiplier ?: 0.0f)
            val geometricTransform = spanStyle.geometricTransform ?: GeometricTransform.DEFAULT
            var localeList = spanStyle.localeList
            // An explicit locale list is kept; only a null one is replaced from the platform
            // default.
            if (localeList == null) {
                // Reuse the cached list while the platform locales are unchanged
                val cache = Locales.cache
                val platformList = LocaleList.getDefault()
                // The lock makes the check and both cache writes one step, so no thread sees
                // lastList paired with a different lastPlatformList.
                localeList = synchronized(cache.lock) {
                    var cached = cache.lastList as TextLocaleList?
                    if (cached == null || platformList !== cache.lastPlatformList) {
                        // Reached when the cache is empty or LocaleList.getDefault() returned a
                        // different instance; the test is by identity, so an equal but new
                        // platform list still rebuilds the cache.
                        val size = platformList.size()
                        val locales = ArrayList<TextLocale>(size)
                        for (i in 0 until size) {
                            locales.add(TextLocale(platformList.get(i)))
                        }
                        cached = TextLocaleList(locales)
                        // Both fields are written together so the next call compares against the
                        // platform list that produced the cached value.
                        cache.lastPlatformList = platformList
                        cache.lastList = cached
                    }
                    cached
                }
            }
            val background = spanStyle.background
            // Only a background of exactly 16 counts as unset and takes the default; every other
            // value, including 0, is kept.
            val resolvedBackground = if (background == 16L) SpanDefaults.background else background
            val decoration = spanStyle.decoration ?: TextDecoration.DEFAULT
            val shadow = spanStyle.shadow ?: Shadow.DEFAULT
            // The span style takes its fields by position, and font size, letter spacing and
            // background are all Long, so reordering these arguments would swap values without a
            // type error.
            val drawStyle = spanStyle.drawStyle ?: DrawDefaults.DEFAULT
            val resolvedSpanStyle = SpanStyle(
                foreground,
                resolvedFontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                featureSettings,
                resolvedLetterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                resolvedBackground,
                decoration,
                shadow,
                drawStyle
            )
            val paragraphStyle = textStyle.paragraphStyle
            val textAlign = paragraphStyle.textAlign
            // An unset alignment (Int.MIN_VALUE) becomes 5; set values pass through unchanged.
            val resolvedTextAlign = if (textAlign == Int.MIN_VALUE) 5 else textAlign
            var textDirection = paragraphStyle.textDirection
            // Direction 3 and an unset direction are resolved against the layout direction:
            // ordinal 0 gives 4 or 1 and ordinal 1 gives 5 or 2 respectively. Any other stored
            // direction is kept, and a layout direction past ordinal 1 throws
            // NoWhenBranchMatchedException.
            if (textDirection == 3) {
                textDirection = when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (textDirection == Int.MIN_VALUE) {
                textDirection = when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val lineHeight = paragraphStyle.lineHeight
            // Line height uses the same type-bit test as the span sizes, with
            // ParagraphDefaults.lineHeight as the fallback.
            val resolvedLineHeight =
                if ((lineHeight and 0xff00000000L) == 0L) ParagraphDefaults.lineHeight else lineHeight
            val textIndent = paragraphStyle.textIndent ?: TextIndent.DEFAULT
            val lineBreak = paragraphStyle.lineBreak
            // A line break of 0 counts as unset, and below an unset hyphens value (Int.MIN_VALUE)
            // becomes 1.
            val resolvedLineBreak = if (lineBreak == 0) LineBreak.DEFAULT else lineBreak
            val hyphens = paragraphStyle.hyphens
            val resolvedHyphens = if (hyphens == Int.MIN_VALUE) 1 else hyphens
            val textMotion = paragraphStyle.textMotion ?: TextMotion.DEFAULT
            // Platform style and line height style are carried over unresolved, as is the text
            // style's own platform style in the result.
            val resolvedParagraphStyle = ParagraphStyle(
                resolvedTextAlign,
                textDirection,
                resolvedLineHeight,
                textIndent,
                paragraphStyle.platformStyle,
                paragraphStyle.lineHeightStyle,
                resolvedLineBreak,
                resolvedHyphens,
                textMotion
            )
            return TextStyle(
                resolvedSpanStyle, resolvedParagraphStyle, textStyle.platformStyle
            )
        }

        /**
         * Clamps the value to [0, 1] and stores it; a value outside that range by more than
         * a small tolerance is stored as NaN. Returns 1 if a number was stored, else 0.
         */
        @JvmStatic
        fun storeClamped(value: Float, out: FloatArray, index: Int): Int {
            // NaN input ends as NaN: NaN < 0 is false so it is copied, NaN > 1 is false, and the
            // tolerance test on NaN is false, so NaN is stored and 0 returned.
            var clamped = 0.0f
            if (!(value < 0.0f)) {
                clamped = value
            }
            if (clamped > 1.0f) {
                clamped = 1.0f
            }
            // Example: 1.0000005 clamps to 1 with a gap of about 5e-7, within tolerance, so 1 is
            // stored; -0.5 clamps to 0 with a gap of 0.5, so NaN is stored.
            if (Math.abs(clamped - value) > 1.05e-06f) {
                clamped = Float.NaN
            }
            out[index] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }
    }


}
