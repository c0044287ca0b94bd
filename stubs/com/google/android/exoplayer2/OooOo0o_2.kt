// Stand-in for ExoPlayer's rating base (an R8-renamed internal, not served under this name): the bundle key of the rating type.
package com.google.android.exoplayer2

object OooOo0o_2 {
    @JvmField val OooOo0o: String = "0"
}
