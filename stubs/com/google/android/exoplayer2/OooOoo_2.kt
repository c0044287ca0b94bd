// Stand-in for ExoPlayer's track groups (an R8-renamed internal, not served under this name): one group with its adaptive flag, per-track support and selection, kept under bundle keys.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.source.TrackGroup

class OooOoo_2 {
    class OooO00o_2(
        @JvmField val OooO00o: TrackGroup,
        @JvmField val OooO0O0: Boolean,
        @JvmField val OooO0OO: IntArray,
        @JvmField val OooO0Oo: BooleanArray
    ) : OooO0o_2 {
        companion object {
            @JvmField val OooOoo0: String = "0"
            @JvmField val OooOoo: String = "1"
            @JvmField val OooOooO: String = "3"
            @JvmField val OooOooo: String = "4"
        }
    }
}
