// Stand-in for ExoPlayer's rating base (an R8-renamed internal, not served under this name): the bundle key of the rating type, and the creator that rebuilds a rating by that type.
package com.google.android.exoplayer2

abstract class OooOo0o_2 : OooO0o_2 {
    companion object {
        @JvmField val OooOo0o: String = "0"

        /** Type 0 is the heart rating (com.applovin.impl.mediation.ads.OooO0OO_2 code 21 rebuilds it); other types are not kept here. */
        @JvmField val OooOo: OooO0o_2.OooO00o_2<OooOo0o_2> = OooO0o_2.OooO00o_2 { bundle ->
            when (val type = bundle.getInt(OooOo0o, -1)) {
                0 -> com.applovin.impl.mediation.ads.OooO0OO_2(21).OooO0oo(bundle) as OooOo0o_2
                else -> throw IllegalArgumentException("Unknown rating type: $type")
            }
        }
    }
}
