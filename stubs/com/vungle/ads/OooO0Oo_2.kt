// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): no Vungle SDK runs, so its executor task has nothing to act on.
package com.vungle.ads

import com.vungle.ads.internal.executor.OooO0oO_2

object OooO0Oo_2 {
    @JvmStatic fun OooO00o(executor: OooO0oO_2) {}
}
