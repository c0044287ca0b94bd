// Stand-in for ExoPlayer's heart rating (an R8-renamed internal, not served under this name): unrated, or rated heart / no heart.
package com.google.android.exoplayer2

class OooOOO_2 private constructor(val rated: Boolean, val isHeart: Boolean) : OooOo0o_2() {
    constructor() : this(false, false)
    constructor(isHeart: Boolean) : this(true, isHeart)

    companion object {
        @JvmField val OooOoOO: String = "1"
        @JvmField val OooOoo0: String = "2"
    }
}
