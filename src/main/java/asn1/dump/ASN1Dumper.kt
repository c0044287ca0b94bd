/*
 * A grab-bag of helpers hangs off one class. The instance methods make an ASN1Dumper act as a
 * sample stream that is at its end at once, as a typeface factory, and as a factory for a fresh
 * concurrent map. The companion object holds standalone static utilities: a recursive text dumper
 * for ASN.1 objects, where dump and dumpApplicationSpecific call each other for nested content,
 * plus decimal parsers that check for unsigned overflow and a hand-written UTF-8 decoder. It also
 * has a coroutine stack-frame builder and small span, typeface, colour, string, array and
 * rectangle helpers. The only state shared across calls is the reflective module lookup that
 * getDebugStackTraceElement caches in DebugInfoCache.moduleInfo.
 */
package asn1.dump

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.runtime.tooling.DiagnosticComposeException
import app.ads.AdLayoutGroup
import app.ads4.DeviceUtils2
import app.codec.ByteCodec
import app.debug.ContinuationImpl
import app.debug.DebugInfo
import app.debug.DebugInfoCache
import app.diag.CauseCollector
import app.format.FormatHolder
import app.geom.FloatRect
import app.layout.RectInt
import app.listing.BaseCommand
import app.paint.ExtraParams
import app.parse.ParsedInt
import app.parse.ParsedLong
import app.rpc.CastSession2
import app.sink.Sink
import app.sink.SinkRecord
import app.text.FontHolder
import app.text.IntValue
import app.text.PositionTracker
import app.wrap.render.AdBannerState
import app.wrap.render.FlagSet
import asn1.*
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import java.io.IOException
import java.math.BigInteger
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import supplier.Factory
import ui.shadow.AppContextHolder

/**
 * Holds no fields, so every instance behaves the same and the overrides can be called in any
 * order.
 */
class ASN1Dumper : PositionTracker, CastSession2, Factory {
    /**
     * Every read reports end of stream at once. It sets the end-of-stream flag, writes no sample
     * data, and ignores formatHolder and readFlags; together with isReady always true and skipData
     * skipping nothing, a consumer sees an empty stream that never blocks or fails.
     */
    override fun readData(
        formatHolder: FormatHolder,
        buffer: DecoderInputBuffer,
        readFlags: Int,
    ): Int {
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    override fun isReady(): Boolean = true

    override fun maybeThrowError() {
    }

    override fun skipData(positionUs: Long): Int = 0

    /**
     * Passes the holder's family to typefaceFor, so a null or empty family with default weight and
     * style 0 gives Typeface.DEFAULT.
     */
    override fun createTypeface(
        holder: FontHolder,
        spec: IntValue,
        style: Int,
    ): Typeface? = typefaceFor(holder.family, spec, style)

    /**
     * Same as createTypeface with no family, so the base typeface is always Typeface.DEFAULT.
     */
    override fun createDefaultTypeface(
        spec: IntValue,
        style: Int,
    ): Typeface? = typefaceFor(null, spec, style)

    /**
     * Each call returns a new, empty map; callers never share one through this factory.
     */
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()

    companion object {
        // Sets a span so that repeated calls for the same class and range don't pile up
        // duplicates.
        @JvmStatic
        fun setSingleSpan(
            builder: SpannableStringBuilder,
            what: Any,
            start: Int,
            end: Int,
        ) {
            // getSpans returns every span of what's class that overlaps the range. Only those with
            // exactly this start, end and the exclusive-exclusive flag are removed, so wider,
            // narrower or differently flagged spans of the same class stay in place.
            for (existing in builder.getSpans(start, end, what.javaClass)) {
                if (builder.getSpanStart(existing) == start &&
                    builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Parses an unsigned decimal into an Int bit pattern and returns null on empty input, a
        // sign other than a lone leading '+', any non-digit, or a value above the unsigned 32-bit
        // maximum. Character.digit also accepts non-ASCII Unicode decimal digits.
        @JvmStatic
        fun parseInt(s: String): ParsedInt? {
            AppContextHolder.checkRadix(10)
            val len = s.length
            if (len == 0) {
                return null
            }
            var result = 0
            val firstChar = s[0]
            var start: Int
            // A '-' or any other char below '0' returns null, and so does a '+' with nothing after
            // it.
            if (firstChar < '0') { // only a leading '+' is accepted
                start = 1
                if (len == 1 || firstChar != '+') {
                    return null
                }
            } else {
                start = 0
            }
            // Starts as the unsigned maximum divided by the largest radix (36)
            var limitBeforeMul = 119304647
            while (start < len) {
                val digit = Character.digit(s[start], 10)
                if (digit < 0) {
                    return null
                }
                // While result stays under the first limit, multiplying by 10 can't overflow. The
                // first time it goes over, the limit is raised once to the real unsigned maximum
                // over 10, and a result above that returns null.
                if (result.toUInt() > limitBeforeMul.toUInt()) {
                    if (limitBeforeMul != 119304647) {
                        return null
                    }
                    // Example "4294967296": before the last digit result is 429496729, above the
                    // first limit, so the limit becomes 429496729. The result isn't above that,
                    // and the overflow is then caught at the addition below.
                    limitBeforeMul = (UInt.MAX_VALUE / 10u).toInt()
                    if (result.toUInt() > limitBeforeMul.toUInt()) {
                        return null
                    }
                }
                val multiplied = result * 10
                result = digit + multiplied
                // Catches wraparound from adding the digit, which is checked unsigned. In the
                // example, 4294967290 + 6 wraps to 0, which is below 4294967290, so null is
                // returned.
                if (result.toUInt() < multiplied.toUInt()) {
                    return null
                }
                start++
            }
            // Values above Int.MAX_VALUE come back as negative Ints with the same bits:
            // "4294967295" gives ParsedInt(-1).
            return ParsedInt(result)
        }

        @JvmStatic
        fun parseLong(s: String): ParsedLong? {
            AppContextHolder.checkRadix(10)
            val len = s.length
            if (len == 0) {
                return null
            }
            val firstChar = s[0]
            var start: Int
            if (firstChar < '0') { // only a leading '+' is accepted
                if (len == 1 || firstChar != '+') {
                    return null
                }
                start = 1
            } else {
                start = 0
            }
            val radix = 10L
            var result = 0L
            // Starts as the unsigned maximum divided by the largest radix (36)
            var limitBeforeMul = 512409557603043100L
            while (start < len) {
                val digit = Character.digit(s[start], 10)
                if (digit < 0) {
                    return null
                }
                if (result.toULong() > limitBeforeMul.toULong()) {
                    if (limitBeforeMul != 512409557603043100L) {
                        return null
                    }
                    limitBeforeMul = (ULong.MAX_VALUE / radix.toULong()).toLong()
                    if (result.toULong() > limitBeforeMul.toULong()) {
                        return null
                    }
                }
                val multiplied = result * radix
                // The digit is 0..9 here, so masking it to 32 bits doesn't change it.
                result = (digit.toLong() and 0xffffffffL) + multiplied
                if (result.toULong() < multiplied.toULong()) {
                    return null
                }
                start++
            }
            return ParsedLong(result)
        }

        // Expects well-formed UTF-8. The lead byte alone decides how many bytes to consume,
        // continuation bytes are not checked, and a sequence cut off at the end reads past the
        // array and throws.
        @JvmStatic
        fun decodeUtf8(bytes: ByteArray): String {
            // First pass counts the chars; a four-byte sequence needs a surrogate pair
            var i = 0
            var count = 0
            while (i < bytes.size) {
                val b = bytes[i].toInt()
                // b is sign-extended from the byte, but masking with 0xf0, 0xe0 or 0xc0 tests only
                // the low eight bits, so 0xF0 (-16) still matches.
                if ((b and 0xf0) == 0xf0) {
                    count += 2
                    i += 4
                    continue
                }
                if ((b and 0xe0) == 0xe0) {
                    i += 3
                } else if ((b and 0xc0) == 0xc0) {
                    i += 2
                } else {
                    i++
                }
                count++
            }
            // The array has exactly the size counted above because the second pass advances i by
            // the same step for each lead byte.
            val out = CharArray(count)
            i = 0
            var j = 0
            while (i < bytes.size) {
                val b = bytes[i].toInt()
                val c: Char
                // Example F0 9F 98 80: the code point 0x1F600 minus 0x10000 is 0xF600, giving high
                // surrogate 0xD83D and low surrogate 0xDE00.
                if ((b and 0xf0) == 0xf0) {
                    val codePoint =
                        (
                            ((b and 7) shl 18) or
                                ((bytes[i + 1].toInt() and 0x3f) shl 12) or
                                ((bytes[i + 2].toInt() and 0x3f) shl 6) or
                                (bytes[i + 3].toInt() and 0x3f)
                        ) - 65536
                    // The low surrogate is held in c and written after the high one, so the pair
                    // lands in order.
                    c = ((codePoint and 0x3ff) or 0xdc00).toChar()
                    out[j++] = ((codePoint shr 10) or 0xd800).toChar()
                    i += 4
                } else if ((b and 0xe0) == 0xe0) {
                    // Example E2 82 AC: (2 shl 12) or (2 shl 6) or 0x2C gives 0x20AC.
                    c =
                        (
                            ((b and 0xf) shl 12) or
                                ((bytes[i + 1].toInt() and 0x3f) shl 6) or
                                (bytes[i + 2].toInt() and 0x3f)
                        ).toChar()
                    i += 3
                } else if ((b and 0xd0) == 0xd0) {
                    c = (((b and 0x1f) shl 6) or (bytes[i + 1].toInt() and 0x3f)).toChar()
                    i += 2
                } else if ((b and 0xc0) != 0xc0) {
                    c = (b and 0xff).toChar()
                    i++
                } else {
                    c = (((b and 0x1f) shl 6) or (bytes[i + 1].toInt() and 0x3f)).toChar()
                    i += 2
                }
                out[j++] = c
            }
            return String(out)
        }

        // Builds a stack frame from a coroutine's DebugInfo annotation and returns null when the
        // class has none. Versions above 1 throw instead of guessing the layout.
        @JvmStatic
        fun getDebugStackTraceElement(continuation: ContinuationImpl): StackTraceElement? {
            val debugMetadata = continuation.javaClass.getAnnotation(DebugInfo::class.java)
            if (debugMetadata != null) {
                val debugMetadataVersion = debugMetadata.v
                if (debugMetadataVersion <= 1) {
                    var lineNumber = -1
                    val i =
                        try {
                            // The private label field holds the current suspension point, and
                            // label minus one indexes the annotation's line table. For example,
                            // label 3 reads l[2]. A missing field or label 0 leaves the line
                            // number at -1.
                            continuation.javaClass.getDeclaredField("label").let {
                                it.isAccessible = true
                                (it.get(continuation) as? Int ?: 0) - 1
                            }
                        } catch (e: Exception) {
                            -1
                        }
                    if (i >= 0) {
                        lineNumber = (debugMetadata.l)[i]
                    }
                    // The lookup of getModule, getDescriptor and name is cached in
                    // DebugInfoCache.moduleInfo, so only the first call pays for reflection.
                    val androidOMethods: DebugInfoCache.ModuleMethods =
                        DebugInfoCache.moduleInfo
                            ?: try {
                                val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
                                val getDescriptorMethod = continuation.javaClass.classLoader!!
                                    .loadClass("java.lang.Module").getDeclaredMethod("getDescriptor")
                                val nameMethod = continuation.javaClass.classLoader!!
                                    .loadClass("java.lang.module.ModuleDescriptor").getDeclaredMethod("name")
                                DebugInfoCache.ModuleMethods(getModuleMethod, getDescriptorMethod, nameMethod).also {
                                    DebugInfoCache.moduleInfo = it
                                }
                            } catch (e2: Exception) {
                                // On failure the NOT_AVAILABLE sentinel is cached, so later calls
                                // skip the lookup and produce frames without a module prefix.
                                DebugInfoCache.NOT_AVAILABLE.also { DebugInfoCache.moduleInfo = it }
                            }
                    var moduleName: String? = null
                    // Any step that gives null leaves moduleName null.
                    if (androidOMethods !== DebugInfoCache.NOT_AVAILABLE) {
                        val moduleObject = androidOMethods.getModuleMethod?.invoke(continuation.javaClass)
                        if (moduleObject != null) {
                            val descriptorObject =
                                androidOMethods.getDescriptorMethod?.invoke(moduleObject)
                            if (descriptorObject != null) {
                                moduleName =
                                    androidOMethods.nameMethod?.invoke(descriptorObject) as? String
                            }
                        }
                    }
                    // With a module name the class part becomes "module/className"; the method and
                    // file come straight from the annotation.
                    return StackTraceElement(
                        if (moduleName == null) {
                            debugMetadata.c
                        } else {
                            moduleName + '/' + debugMetadata.c
                        },
                        debugMetadata.m,
                        debugMetadata.f,
                        lineNumber,
                    )
                }
                throw IllegalStateException("Debug metadata version mismatch. Expected: 1, got $debugMetadataVersion. Please update the Kotlin standard library.")
            }
            return null
        }

        @JvmStatic
        fun areLongsEqual(
            a: Long,
            b: Long,
        ): Boolean = a == b

        @JvmStatic
        fun areLongsEqualAlt(
            a: Long,
            b: Long,
        ): Boolean = a == b

        // Passes zero for both trailing arguments of Sink.enqueue and returns whatever it returns.
        @JvmStatic
        fun applyDefaults(
            sink: Sink,
            entry: SinkRecord.Entry,
        ) = sink.enqueue(entry, 0, 0)

        // Attaches a DiagnosticComposeException carrying the ids from getIds to th as a suppressed
        // exception, and returns true only when one with a non-empty id list was attached.
        @JvmStatic
        fun addComposeDiagnostic(
            th: Throwable,
            getIds: () -> List<String>,
        ): Boolean {
            // If the throwables collected from th already include such an exception, nothing is
            // added, so repeated calls on the same failure don't stack diagnostics.
            if (CauseCollector.Default.collect(th).any { it is DiagnosticComposeException }) {
                return false
            }
            var added = false
            val diagnosisException =
                try {
                    // An empty id list attaches nothing and returns false.
                    val ids = getIds()
                    added = ids.isNotEmpty()
                    @Suppress("ThrowableNotThrown")
                    if (ids.isNotEmpty()) DiagnosticComposeException(ids) else null
                } catch (t: Throwable) {
                    // If getIds itself throws, that throwable is attached as suppressed instead
                    // and the result stays false.
                    t
                }
            if (diagnosisException != null) {
                th.addSuppressed(diagnosisException)
            }
            return added
        }

        // Builds a CSS-style rgba string with alpha scaled to 0..1 and three decimals. Locale.US
        // keeps the decimal point a dot. For example, 0x80FF0000 gives "rgba(255,0,0,0.502)".
        @JvmStatic
        fun colorToRgba(rgb: Int): String =
            String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(rgb),
                Color.green(rgb),
                Color.blue(rgb),
                Color.alpha(rgb) / 255.0,
            )

        // Appends an indented text tree of obj to s; str is the current indent, and each nested
        // level adds four spaces through recursive calls. Branch order matters: BER and DER
        // subtypes are tested before their common base types, so BER objects aren't printed as DER
        // or generic ones.
        @JvmStatic
        fun dump(
            str: String,
            obj: ASN1Primitive,
            s: StringBuffer,
        ) {
            // Read on every call, including each recursive one.
            val newline: String? = System.getProperty("line.separator")
            if (obj is ASN1Sequence) {
                val objects = obj.objects
                val tab = str + "    "
                s.append(str).append(
                    when (obj) {
                        is BERSequence -> "BER Sequence"
                        is DERSequence -> "DER Sequence"
                        else -> "Sequence"
                    },
                ).append(newline)
                while (objects.hasMoreElements()) {
                    val element = objects.nextElement()
                    // Inside sequences, both a null element and one equal to a new ASN1Null print
                    // as NULL; the set loops below check only for null.
                    if (element == null || element == ASN1Null()) {
                        s.append(tab).append("NULL").append(newline)
                    } else {
                        dump(
                            tab,
                            (if (element is ASN1Primitive) element else (element as ASN1Encodable).toASN1Primitive()),
                            s,
                        )
                    }
                }
            } else if (obj is ASN1TaggedObject) {
                val tab = str + "    "
                // Prints the tag number and marks implicit tagging, then dumps the tagged content
                // one level deeper.
                s.append(str).append(if (obj is BERTaggedObject) "BER Tagged [" else "Tagged [")
                s.append("" + obj.tagNo).append(']')
                if (!obj.isExplicit) {
                    s.append(" IMPLICIT ")
                }
                s.append(newline)
                dump(tab, obj.getObject(), s)
            } else if (obj is BERSet) {
                val elements = obj.set.elements()
                val tab = str + "    "
                s.append(str).append("BER Set").append(newline)
                while (elements.hasMoreElements()) {
                    val element = elements.nextElement()
                    if (element == null) {
                        s.append(tab).append("NULL").append(newline)
                    } else {
                        dump(
                            tab,
                            if (element is ASN1Primitive) element else (element as ASN1Encodable).toASN1Primitive(),
                            s,
                        )
                    }
                }
            } else if (obj is DERSet) {
                val elements = obj.set.elements()
                val tab = str + "    "
                s.append(str).append("DER Set").append(newline)
                while (elements.hasMoreElements()) {
                    val element = elements.nextElement()
                    if (element == null) {
                        s.append(tab).append("NULL").append(newline)
                    } else {
                        dump(
                            tab,
                            if (element is ASN1Primitive) element else (element as ASN1Encodable).toASN1Primitive(),
                            s,
                        )
                    }
                }
            } else if (obj is ASN1ObjectIdentifier) {
                // Leaf types print on one line at the current indent and never recurse.
                s.append(str).append("ObjectIdentifier(").append(obj.id).append(")")
                    .append(newline)
            } else if (obj is ASN1Boolean) {
                // Any non-zero boolean byte prints as true.
                s.append(str).append("Boolean(").append((obj as ASN1Boolean).value.toInt() != 0).append(")")
                    .append(newline)
            } else if (obj is ASN1Integer) {
                s.append(str).append("Integer(").append(obj.value).append(")").append(newline)
            } else if (obj is BEROctetString) {
                // Octet strings print only their length in bytes, never their contents.
                val octs = obj as ASN1OctetString
                s.append(str).append("BER Constructed Octet String").append("[").append(octs.getOctets().size)
                    .append("] ")
                s.append(newline)
            } else if (obj is DEROctetString) {
                val octs = obj as ASN1OctetString
                s.append(str).append("DER Octet String").append("[").append(octs.getOctets().size)
                    .append("] ")
                s.append(newline)
            } else if (obj is ASN1BitString) {
                val bt = obj as ASN1BitString
                // Prints the byte count and the number of pad bits in the last byte.
                s.append(str).append("DER Bit String").append("[").append(bt.bytes.size).append(", ")
                    .append(bt.padBits).append("] ")
                s.append(newline)
            } else if (obj is ASN1IA5String) {
                s.append(str).append("IA5String(").append((obj as ASN1IA5String).string)
                    .append(") ").append(newline)
            } else if (obj is ASN1UTF8String) {
                s.append(str).append("UTF8String(").append((obj as ASN1UTF8String).string)
                    .append(") ").append(newline)
            } else if (obj is ASN1PrintableString) {
                s.append(str).append("PrintableString(").append((obj as ASN1PrintableString).string)
                    .append(") ").append(newline)
            } else if (obj is ASN1VisibleString) {
                s.append(str).append("VisibleString(").append((obj as ASN1VisibleString).string)
                    .append(") ").append(newline)
            } else if (obj is ASN1BMPString) {
                s.append(str).append("BMPString(").append((obj as ASN1BMPString).string)
                    .append(") ").append(newline)
            } else if (obj is ASN1T61String) {
                s.append(str).append("T61String(").append((obj as ASN1T61String).string)
                    .append(") ").append(newline)
            } else if (obj is ASN1UTCTime) {
                // Uses the adjusted time rather than the raw string, while GeneralizedTime below
                // prints its time as is.
                s.append(str).append("UTCTime(").append((obj as ASN1UTCTime).adjustedTime)
                    .append(") ").append(newline)
            } else if (obj is ASN1GeneralizedTime) {
                s.append(str).append("GeneralizedTime(").append(
                    (obj as ASN1GeneralizedTime).time,
                ).append(") ").append(newline)
            } else if (obj is ASN1Unknown) {
                // Prints the tag in hex, then the text ByteCodec.encode gives for the whole data
                // array.
                val uk = StringBuilder().append(str).append("Unknown ")
                (obj as ASN1Unknown).let { uk.append(it.tag.toString(16)).append(" ").append(
                    String(ByteCodec.encode(0, it.data.size, it.data)),
                ).append(newline) }
                s.append(uk.toString())
            } else if (obj is BERApplicationSpecific) {
                // BERApplicationSpecific is a subtype of ASN1ApplicationSpecific, so it must be
                // tested first to get the BER label.
                s.append(dumpApplicationSpecific("BER", str, obj, newline))
            } else if (obj is ASN1ApplicationSpecific) {
                s.append(dumpApplicationSpecific("DER", str, obj, newline))
            } else if (obj is ASN1Enumerated) {
                run {
                    val enumerated = obj as ASN1Enumerated
                    // The content bytes are read as a signed big-endian BigInteger.
                    s.append(str + "DER Enumerated(" + BigInteger(enumerated.bytes) + ")" + newline)
                }
            } else if (obj is ASN1External) {
                // Prints each optional reference or descriptor only if present, then always the
                // encoding and the external content, all one level deeper.
                val external = obj as ASN1External
                s.append(str + "External " + newline)
                val tab = str + "    "
                if (external.directReference != null) {
                    s.append(tab).append("Direct Reference: ")
                        .append(external.directReference.id).append(newline)
                }
                if (external.indirectReference != null) {
                    s.append(tab).append("Indirect Reference: ")
                        .append(external.indirectReference.toString()).append(newline)
                }
                if (external.dataValueDescriptor != null) {
                    dump(tab, external.dataValueDescriptor as ASN1Primitive, s)
                }
                s.append(tab).append("Encoding: ").append(external.encoding).append(newline)
                dump(tab, external.externalContent as ASN1Primitive, s)
            } else {
                // Any type not matched above prints its toString on one line.
                s.append(str).append(obj.toString()).append(newline)
            }
        }

        // Returns the text for an application-specific object rather than appending to a caller's
        // buffer; dump appends it.
        @JvmStatic
        fun dumpApplicationSpecific(
            type: String,
            str: String,
            obj: ASN1ApplicationSpecific,
            newline: String?,
        ): String {
            val sb = StringBuffer()
            if (obj.isConstructed) {
                try {
                    // Constructed content is parsed as a sequence. If that throws, the header is
                    // never written and only the exception text is returned.
                    val o = ASN1Sequence.getInstance(obj.getObject())
                    sb.append(str + type + " ApplicationSpecific[" + obj.applicationTag + "]" + newline)
                    val e = o.objects
                    while (e.hasMoreElements()) {
                        // Each element is cast straight to ASN1Primitive, unlike dump's own
                        // sequence loop, which converts encodables first.
                        dump(str + "    ", e.nextElement() as ASN1Primitive, sb)
                    }
                } catch (ioe: IOException) {
                    sb.append(ioe)
                }
            } else {
                // Primitive content prints on a single line as the text ByteCodec.encode gives for
                // the content bytes.
                sb.append(
                    str + type + " ApplicationSpecific[" +
                        obj.applicationTag + "] (" + String(
                            ByteCodec.encode(0, obj.contents.size, obj.contents),
                        ) + ")" + newline,
                )
            }
            return sb.toString()
        }

        // Draws the group's children in order, and each is drawn after translating state by the
        // heights of all earlier children.
        @JvmStatic
        fun drawChildren(
            group: AdLayoutGroup,
            state: AdBannerState,
            command: BaseCommand,
            f: Float,
            flags: FlagSet,
            extras: ExtraParams,
            deviceUtils: DeviceUtils2,
        ) {
            for (child in group.children) {
                val drawable = child.drawable
                drawable.draw(state, command, f, flags, extras, deviceUtils)
                // No translate is undone, so state is left offset by the total height of all
                // children.
                state.translate(0f, drawable.height())
            }
        }

        // Returns Typeface.DEFAULT as is for the plain case and otherwise builds a typeface from a
        // family, a numeric weight and an italic flag.
        @JvmStatic
        fun typefaceFor(
            family: String?,
            spec: IntValue,
            style: Int,
        ): Typeface {
            return if (style == 0 && spec == IntValue.DEFAULT && family.isNullOrEmpty()) {
                Typeface.DEFAULT
            } else {
                val base =
                    when {
                        // A null family bases the result on Typeface.DEFAULT; any other family is
                        // first created in its normal style.
                        family == null -> Typeface.DEFAULT
                        else -> Typeface.create(family, Typeface.NORMAL)
                    }
                // Only style 1 turns italic on; other non-zero styles change nothing but skip the
                // fast path.
                Typeface.create(
                    base,
                    spec.weight,
                    style == 1,
                )
            }
        }

        // A non-empty input is first cut to length 0, so the result always has newLength null
        // slots, none copied from array, and the same runtime component type. A negative newLength
        // throws.
        @JvmStatic
        fun copyOfSize(
            newLength: Int,
            array: Array<Any>,
        ): Array<Any> {
            val source: Array<Any> = if (array.isNotEmpty()) Arrays.copyOf(array, 0) else array
            return Arrays.copyOf(source, newLength)
        }

        // The result's runtime type is typeArray's array class, not array's. A to beyond array's
        // end pads with nulls, from greater than to throws, and elements that don't fit the new
        // type throw ArrayStoreException.
        @JvmStatic
        fun copyOfRange(
            from: Int,
            to: Int,
            array: Array<Any>,
            typeArray: Array<Any>,
        ): Array<Any> = Arrays.copyOfRange(array, from, to, typeArray.javaClass)

        // Lowercases only ASCII A to Z by adding 32, so "AbÉ" becomes "abÉ" whatever the default
        // locale.
        @JvmStatic
        fun toLowerAscii(s: String): String {
            var hasUpper = false
            val chars = s.toCharArray()
            for (i in chars.indices) {
                val c = chars[i].code
                if (c in 65..90) {
                    chars[i] = (c + 32).toChar()
                    hasUpper = true
                }
            }
            // Returns the same instance when nothing changed, which avoids building a new string.
            return if (hasUpper) String(chars) else s
        }

        // Rounds each edge on its own with Math.round, which rounds halves upward: 1.5 gives 2 and
        // -1.5 gives -1.
        @JvmStatic
        fun roundRect(rect: FloatRect): RectInt =
            RectInt(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom),
            )

        // Mirror of toLowerAscii: only ASCII a to z are shifted down by 32, and the input instance
        // is returned when it has none.
        @JvmStatic
        fun toUpperAscii(s: String): String {
            var hasLower = false
            val chars = s.toCharArray()
            for (i in chars.indices) {
                val c = chars[i].code
                if (c in 97..122) {
                    chars[i] = (c - 32).toChar()
                    hasLower = true
                }
            }
            return if (hasLower) String(chars) else s
        }
    }
}
