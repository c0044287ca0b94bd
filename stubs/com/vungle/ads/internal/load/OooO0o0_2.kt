// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): no Vungle ad is loaded, so a load error has no one to tell.
package com.vungle.ads.internal.load

class OooO0o0_2 {
    object OooO00o {
        @JvmStatic fun OooO00o(loader: OooO0o0_2, error: Throwable) {}
    }
}
