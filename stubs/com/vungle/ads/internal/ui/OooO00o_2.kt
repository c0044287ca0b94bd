// Stand-in for an ad SDK's full-screen activity insets handler (obfuscated, not served): pads the view by the system bars so the ad's controls stay clear of them.
package com.vungle.ads.internal.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat

object OooO00o_2 {
    @JvmStatic
    fun OooO00o(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
