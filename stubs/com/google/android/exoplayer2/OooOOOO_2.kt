// Stand-in for an ExoPlayer internal (R8-renamed, not served under this name): a player state record handed to listener events; as a media item it keeps its id, live configuration and request metadata under bundle keys.
package com.google.android.exoplayer2

import android.net.Uri
import android.os.Bundle

class OooOOOO_2(
    @JvmField val OooO00o: String = "",
    @JvmField val OooO0Oo: OooO0Oo_2 = OooO0Oo_2.OooOoo0,
    @JvmField val OooO0oO: OooO0oO_2 = OooO0oO_2.OooOoO0
) : OooO0o_2 {
    /** Live playback offsets (ms) and speeds; unset values are C.TIME_UNSET / C.RATE_UNSET. */
    class OooO0Oo_2(
        @JvmField val targetOffsetMs: Long,
        @JvmField val minOffsetMs: Long,
        @JvmField val maxOffsetMs: Long,
        @JvmField val minPlaybackSpeed: Float,
        @JvmField val maxPlaybackSpeed: Float
    ) : OooO0o_2 {
        companion object {
            private const val UNSET = -9223372036854775807L
            @JvmField val OooOoo0: OooO0Oo_2 = OooO0Oo_2(UNSET, UNSET, UNSET, -3.4028235E38f, -3.4028235E38f)
            @JvmField val OooOoo: String = "0"
            @JvmField val OooOooO: String = "1"
            @JvmField val OooOooo: String = "2"
            @JvmField val Oooo000: String = "3"
            @JvmField val Oooo00O: String = "4"
            @JvmField val Oooo00o: OooO0o_2.OooO00o_2<OooO0Oo_2> = OooO0o_2.OooO00o_2 { b ->
                OooO0Oo_2(
                    b.getLong(OooOoo, OooOoo0.targetOffsetMs),
                    b.getLong(OooOooO, OooOoo0.minOffsetMs),
                    b.getLong(OooOooo, OooOoo0.maxOffsetMs),
                    b.getFloat(Oooo000, OooOoo0.minPlaybackSpeed),
                    b.getFloat(Oooo00O, OooOoo0.maxPlaybackSpeed)
                )
            }
        }
    }

    /** How the item was requested: its uri, search query and extras. */
    class OooO0oO_2(builder: OooO00o_2) : OooO0o_2 {
        @JvmField val OooO00o: Uri? = builder.OooO00o
        @JvmField val OooO0O0: String? = builder.OooO0O0
        @JvmField val OooO0OO: Bundle? = builder.OooO0OO

        class OooO00o_2 {
            @JvmField var OooO00o: Uri? = null
            @JvmField var OooO0O0: String? = null
            @JvmField var OooO0OO: Bundle? = null
        }

        companion object {
            @JvmField val OooOoO0: OooO0oO_2 = OooO0oO_2(OooO00o_2())
            @JvmField val OooOoO: String = "0"
            @JvmField val OooOoOO: String = "1"
            @JvmField val OooOoo0: String = "2"
        }
    }

    companion object {
        @JvmField val OooOoo: OooOOOO_2 = OooOOOO_2()
        @JvmField val OooOooO: String = "0"
        @JvmField val OooOooo: String = "1"

        /** Rebuilds an item's id and live configuration. */
        @JvmField val Oooo0: OooO0o_2.OooO00o_2<OooOOOO_2> = OooO0o_2.OooO00o_2 { b ->
            val live = b.getBundle(OooOooo)
            OooOOOO_2(
                b.getString(OooOooO, "") ?: "",
                if (live == null) OooO0Oo_2.OooOoo0 else OooO0Oo_2.Oooo00o.OooO0oo(live)
            )
        }
    }
}
