// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): no Vungle SDK runs, so its callback task has nothing to report.
package com.vungle.ads.internal.util

object OooO0oo_2 {
    @JvmStatic fun OooO0O0(placementId: String, callback: Function2<*, *, *>) {}
}
