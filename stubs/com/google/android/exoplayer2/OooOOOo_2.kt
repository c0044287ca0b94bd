// Stand-in for ExoPlayer's media metadata (an R8-renamed internal, not served under this name): text, artwork, rating and number fields kept under bundle keys.
package com.google.android.exoplayer2

import android.net.Uri
import android.os.Bundle

class OooOOOo_2(@JvmField val OooO00o: OooO00o_2) : OooO0o_2 {
    /** The builder: every field starts unset. */
    class OooO00o_2 {
        @JvmField var OooO00o: CharSequence? = null
        @JvmField var OooO0O0: CharSequence? = null
        @JvmField var OooO0OO: CharSequence? = null
        @JvmField var OooO0Oo: CharSequence? = null
        @JvmField var OooO0o0: CharSequence? = null
        @JvmField var OooO0o: CharSequence? = null
        @JvmField var OooO0oO: CharSequence? = null
        @JvmField var OooOo: CharSequence? = null
        @JvmField var OooOoO0: CharSequence? = null
        @JvmField var OooOoO: CharSequence? = null
        @JvmField var OooOoo: CharSequence? = null
        @JvmField var OooOooO: CharSequence? = null
        @JvmField var OooOooo: CharSequence? = null
        @JvmField var OooOO0: ByteArray? = null
        @JvmField var OooOO0O: Int? = null
        @JvmField var OooOO0o: Uri? = null
        @JvmField var Oooo00O: Bundle? = null
        @JvmField var OooO0oo: OooOo0o_2? = null
        @JvmField var OooO: OooOo0o_2? = null
        @JvmField var OooOOO0: Int? = null
        @JvmField var OooOOO: Int? = null
        @JvmField var OooOOOO: Int? = null
        @JvmField var OooOOo: Int? = null
        @JvmField var OooOOoo: Int? = null
        @JvmField var OooOo00: Int? = null
        @JvmField var OooOo0: Int? = null
        @JvmField var OooOo0O: Int? = null
        @JvmField var OooOo0o: Int? = null
        @JvmField var OooOoOO: Int? = null
        @JvmField var OooOoo0: Int? = null
        @JvmField var Oooo000: Int? = null
        @JvmField var OooOOOo: Boolean? = null
        @JvmField var OooOOo0: Boolean? = null
    }

    companion object {
        @JvmField val OooooOo: String = "0"
        @JvmField val Oooooo0: String = "1"
        @JvmField val Oooooo: String = "2"
        @JvmField val OoooooO: String = "3"
        @JvmField val Ooooooo: String = "4"
        @JvmField val o0OoOo0: String = "5"
        @JvmField val ooOO: String = "6"
        @JvmField val o00Ooo: String = "7"
        @JvmField val o00000O0: String = "8"
        @JvmField val o00o0O: String = "9"
        @JvmField val oo0o0Oo: String = "10"
        @JvmField val o0O0O00: String = "11"
        @JvmField val o000OOo: String = "12"
        @JvmField val o000000o: String = "13"
        @JvmField val o00000: String = "14"
        @JvmField val o00000O: String = "15"
        @JvmField val o00000o0: String = "16"
        @JvmField val o00O0O: String = "17"
        @JvmField val o00Oo0: String = "18"
        @JvmField val o00ooo: String = "19"
        @JvmField val oo000o: String = "20"
        @JvmField val o00oO0o: String = "21"
        @JvmField val o00000Oo: String = "22"
        @JvmField val o00oO0O: String = "23"
        @JvmField val o0ooOO0: String = "24"
        @JvmField val o0ooOOo: String = "25"
        @JvmField val o0ooOoO: String = "26"
        @JvmField val o0OOO0o: String = "27"
        @JvmField val o0Oo0oo: String = "28"
        @JvmField val o0OO00O: String = "29"
        @JvmField val o000000: String = "30"
        @JvmField val o000000O: String = "31"
        @JvmField val o00000OO: String = "32"
        @JvmField val OooooOO: OooOOOo_2 = OooOOOo_2(OooO00o_2())
        /** The creator: app.bridge.TypeDispatcher kind 26 rebuilds the metadata from its keys. */
        @JvmField val o0000Ooo: OooO0o_2.OooO00o_2<OooO0o_2> = app.bridge.TypeDispatcher(26)
    }
}
