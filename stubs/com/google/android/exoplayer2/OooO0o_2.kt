// Stand-in for ExoPlayer's bundleable type (an R8-renamed internal, not served under this name): a value that is rebuilt from a Bundle by its creator.
package com.google.android.exoplayer2

import android.os.Bundle

interface OooO0o_2 {
    fun interface OooO00o_2<T : OooO0o_2> {
        fun OooO0oo(bundle: Bundle): T
    }
}
