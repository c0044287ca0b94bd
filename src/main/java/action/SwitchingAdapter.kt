/*
 * Implements several listener and factory interfaces in one class, and some methods choose their
 * behaviour from the integer mode fixed at construction. Mode 15 makes OooO0oo rebuild a media
 * format from a Bundle, mode 10 picks the extractor in createExtractors, and modes 4, 6, 7 and 8
 * decide which listener type invoke expects. OooO sends a settings request regardless of mode. The
 * companion object adds standalone static helpers for audience names, size sums, color text and
 * clearing atomic array slots.
 */
package action

import android.app.PendingIntent
import android.os.Bundle
import android.os.Looper
import com.facebook.GraphRequest
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.internal.cast.zzru
import java.util.concurrent.atomic.AtomicReferenceArray
import app.media.o0000OOo_2
import org.json.JSONException

/**
 * Callback adapter shared by several listener and factory interfaces; [mode] selects
 * which behaviour applies.
 */
class SwitchingAdapter(val mode: Int) :
    com.facebook.internal.OooOO0_2.OooO00o_2,
    o000oo0.OooOOO0_2.OooO00o_2,
    o000oo0.OooOOO0_2.OooO0O0_2,
    androidx.media3.exoplayer.drm.OooO0O0_2.OooO0O0_3,
    o00O00o.OooOOo_2,
    androidx.media3.session.OooOO0o_2.OooO00o_2,
    androidx.media3.session.OooOo0o_2.OooO0o0_2,
    o0OOOooo.OooOO0_2.OooO00o_2,
    com.google.android.exoplayer2.OooO0o_2.OooO00o_2 {

    /**
     * Each secondary constructor only chooses the mode: a PendingIntent gives 12, a Float source 4
     * and a Boolean source 7, while the three-argument form uses code as the mode; all other
     * arguments are dropped.
     */
    constructor(code: Int, intent: PendingIntent) : this(12)
    constructor(code: Int, first: Any?, second: Any?) : this(code)
    constructor(source: o000ooOO.OooO0O0_2.OooO00o_2, value: Float) : this(4)
    constructor(source: o000ooOO.OooO0O0_2.OooO00o_2, flag: Boolean) : this(7)

    /** Requests the jalrinia settings when [enabled] is true. */
    override fun OooO(enabled: Boolean) {
        // Nothing happens when enabled is false; the tag and behavior read here are shared by both
        // log calls below.
        if (enabled) {
            val tag = app.jalrinia.OooO0Oo_2.OooO0O0
            val behavior = analytics.OooO_2.APP_EVENTS
            try {
                // The path is the string from com.facebook.OooO0OO_2.OooO0O0() followed by
                // /jalrinia_settings, with GET as the method and a new app.jalrinia.OooO0OO_2 as
                // the last argument.
                val request = GraphRequest(
                    null,
                    com.facebook.OooO0OO_2.OooO0O0() + "/jalrinia_settings",
                    null,
                    analytics.OooO0oo_2.GET,
                    app.jalrinia.OooO0OO_2()
                )
                com.facebook.internal.OooOOo0_2.OooO0OO.OooO0O0(
                    behavior, tag,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ", request
                )
                request.OooO0Oo()
            } catch (e: JSONException) {
                com.facebook.internal.OooOOo0_2.OooO0OO.OooO0O0(
                    behavior, tag,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    OooOo00.OooO0Oo_2.OooOOOO(e)
                )
            }
        }
    }

    override fun OooO0OO(target: Any?, flags: o000o0oo.OooOOO0_2) {
        val listener = target as o000ooOO.OooO0O0_2?
    }

    override fun OooO0o(
        session: androidx.media3.session.OooOOo_2,
        controller: androidx.media3.session.OooOOo0_2.OooO0Oo_2,
        code: Int
    ): Any {
        // Calls OooOo00 on the session with the controller, then returns Oooo0OO applied to an
        // o0000OOo_2 built from -6, whatever code was passed.
        session.OooOo00(controller)
        return o0Oo0OOO.OooOO0O_2.Oooo0OO(o0000OOo_2(-6))
    }

    override fun OooO0o0(mediaController: androidx.media3.session.OooOO0_2) {
        // A disconnected controller skips the thread check.
        if (!mediaController.isConnected) {
            return
        }
        val impl = mediaController.OooOOOo()
        // The controller must be used from the thread it was created on
        o000oo0.OooO00o_2.OooO0o(Looper.myLooper() == impl.OooO0Oo.looper)
    }

    override fun OooO0oo(bundle: Bundle): com.google.android.exoplayer2.OooO0o_2 {
        // Mode 15 decodes a format from the bundle; every other mode takes the else branch.
        when (mode) {
            15 -> {
                val builder = com.google.android.exoplayer2.OooOOO0_2.OooO00o_2()
                // The class loader is set before any getParcelable call so the Metadata and
                // DrmInitData parcelables below can be unparcelled.
                bundle.classLoader = o0OOOooo.OooO0OO_2::class.java.classLoader
                // Each missing key falls back to the matching field of this default format:
                // getString and getParcelable results use ?:, while getInt, getLong and getFloat
                // take it as their default argument.
                val defaultFormat = com.google.android.exoplayer2.OooOOO0_2.OooooOO
                builder.OooO00o = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.OooooOo)
                    ?: defaultFormat.OooOo0o
                builder.OooO0O0 = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.Oooooo0)
                    ?: defaultFormat.OooOo
                builder.OooO0OO = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.Oooooo)
                    ?: defaultFormat.OooOoO0
                builder.OooO0Oo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.OoooooO, defaultFormat.OooOoO)
                builder.OooO0o0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.Ooooooo, defaultFormat.OooOoOO)
                builder.OooO0o = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0OoOo0, defaultFormat.OooOoo0)
                builder.OooO0oO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.ooOO, defaultFormat.OooOoo)
                builder.OooO0oo = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.o00O0O)
                    ?: defaultFormat.OooOooo
                builder.OooO = bundle.getParcelable<Metadata>(com.google.android.exoplayer2.OooOOO0_2.o00Oo0)
                    ?: defaultFormat.Oooo000
                builder.OooOO0 = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.o00Ooo)
                    ?: defaultFormat.Oooo00O
                builder.OooOO0O = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.o00o0O)
                    ?: defaultFormat.Oooo00o
                builder.OooOO0o = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00ooo, defaultFormat.Oooo0)
                // Byte arrays are stored under consecutive base-36 indexed keys until one is missing
                val byteArrays = ArrayList<ByteArray>()
                // For example the keys end in _0 through _9, then _a at index 10 and _10 at index
                // 36; if _1 is missing, reading stops after one array even when _2 exists.
                var index = 0
                while (true) {
                    val byteArray = bundle.getByteArray(
                        com.google.android.exoplayer2.OooOOO0_2.oo000o + "_" + Integer.toString(index, 36)
                    ) ?: break
                    byteArrays.add(byteArray)
                    index++
                }
                builder.OooOOO0 = byteArrays
                // Unlike most fields, this parcelable and the byte array read into OooOo0 have no
                // default and stay null when their key is absent.
                builder.OooOOO = bundle.getParcelable<DrmInitData>(com.google.android.exoplayer2.OooOOO0_2.o00oO0o)
                builder.OooOOOO = bundle.getLong(com.google.android.exoplayer2.OooOOO0_2.o00oO0O, defaultFormat.Oooo0o0)
                builder.OooOOOo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0ooOO0, defaultFormat.Oooo0o_3)
                builder.OooOOo0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0ooOOo, defaultFormat.Oooo0oO)
                builder.OooOOo = bundle.getFloat(com.google.android.exoplayer2.OooOOO0_2.o0ooOoO, defaultFormat.Oooo0oo)
                builder.OooOOoo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0OOO0o, defaultFormat.Oooo)
                builder.OooOo00 = bundle.getFloat(com.google.android.exoplayer2.OooOOO0_2.o0Oo0oo, defaultFormat.OoooO00)
                builder.OooOo0 = bundle.getByteArray(com.google.android.exoplayer2.OooOOO0_2.o0OO00O)
                builder.OooOo0O = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.oo0o0Oo, defaultFormat.OoooO0O)
                val nested = bundle.getBundle(com.google.android.exoplayer2.OooOOO0_2.o0O0O00)
                // The nested bundle is decoded only when present; otherwise OooOo0o keeps the
                // builder's existing value.
                if (nested != null) {
                    builder.OooOo0o = o0OOo000.OooO0O0_2.Oooo000.OooO0oo(nested) as o0OOo000.OooO0O0_2
                }
                builder.OooOo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o000OOo, defaultFormat.OoooOO0)
                builder.OooOoO0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o000000, defaultFormat.o000oOoO)
                builder.OooOoO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o000000O, defaultFormat.OoooOOO)
                builder.OooOoOO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o000000o, defaultFormat.OoooOOo)
                builder.OooOoo0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000, defaultFormat.OoooOo0)
                builder.OooOoo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000O0, defaultFormat.OoooOoO)
                builder.OooOooO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000OO, defaultFormat.OoooOoo)
                builder.OooOooo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000Oo, defaultFormat.Ooooo00)
                builder.Oooo000 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000O, defaultFormat.Ooooo0o)
                return com.google.android.exoplayer2.OooOOO0_2(builder)
            }
            else -> {
                // Passes whether the stored value equals 2 to OooO0OO; an absent key reads as -1
                // and so passes false.
                o0OOOooo.OooO00o_2.OooO0OO(bundle.getInt(com.google.android.exoplayer2.OooOo0o_2.OooOo0o, -1) == 2)
                val count = bundle.getInt(com.google.android.exoplayer2.OooOoO0_2.OooOoOO, 5)
                val value = bundle.getFloat(com.google.android.exoplayer2.OooOoO0_2.OooOoo0, -1.0f)
                // -1.0f marks an absent float and picks the one-argument constructor: with no
                // count or float stored this yields OooOoO0_2(5), while a stored 0.5f and no count
                // yields OooOoO0_2(5, 0.5f).
                return if (value == -1.0f) {
                    com.google.android.exoplayer2.OooOoO0_2(count)
                } else {
                    com.google.android.exoplayer2.OooOoO0_2(count, value)
                }
            }
        }
    }

    override fun createExtractors(): Array<o00O00o.OooOOO_2> {
        when (mode) {
            // Mode 10 returns a single o00O0o00.OooO0OO_2 and any other mode a single
            // o00O0ooo.OooO0o0_2; each call allocates a fresh array and instance.
            10 -> {
                return arrayOf(
                    o00O0o00.OooO0OO_2()
                )
            }
            else -> {
                return arrayOf(
                    o00O0ooo.OooO0o0_2()
                )
            }
        }
    }

    override fun invoke(listener: Any?) {
        // invoke only checks the listener's type: modes 4, 6, 7 and 8 require o000ooOO.OooO0O0_2
        // and all other modes o0OO0o.OooO0O0_2, so a listener of another type, or null, throws.
        when (mode) {
            4 -> {
                listener as o000ooOO.OooO0O0_2
            }
            6 -> {
                listener as o000ooOO.OooO0O0_2
            }
            7 -> {
                listener as o000ooOO.OooO0O0_2
            }
            8 -> {
                listener as o000ooOO.OooO0O0_2
            }
            else -> {
                listener as o0OO0o.OooO0O0_2
            }
        }
    }

    override fun release() {}

    companion object {
        /** Maps an audience value to its protocol name; 1 has none. */
        @JvmStatic
        fun audienceName(value: Int): String? = when (value) {
            // Values outside 1 to 4, such as 0 or 5, throw NullPointerException instead of
            // returning null.
            1 -> null
            2 -> "only_me"
            3 -> "friends"
            4 -> "everyone"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun sizeSum(value: Int, a: Int, b: Int, c: Int): Int = zzru.zzx(value) + a + b + c

        @JvmStatic
        fun appendColor(color: Long, suffix: String, builder: StringBuilder) {
            // The suffix follows the formatted color directly, so the caller appends the next
            // field's value, as OverscrollConfiguration.toString does with drawPadding.
            builder.append(OooooOo.Oooo00O_2.OooO0oO(color))
            builder.append(suffix)
        }

        /** Clears the slot at [index] if it still holds [expected]. */
        @JvmStatic
        fun clearIfSame(array: AtomicReferenceArray<Any?>, index: Int, expected: oO0000oO.OooO0oO_2): Boolean {
            // The loop retries only while the slot still holds expected by identity; once another
            // thread has stored a different value, including null, the method returns false
            // without writing.
            do {
                if (array.compareAndSet(index, expected, null)) {
                    return true
                }
            } while (array.get(index) === expected)
            return false
        }
    }
}
