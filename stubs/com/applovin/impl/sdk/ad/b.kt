// Stand-in for an AppLovin SDK internal (obfuscated, not served): readers of an ad's response node; without an ad SDK there is nothing to read.
package com.applovin.impl.sdk.ad

import com.applovin.impl.v4

object b {
    @JvmStatic fun OooOo0O(node: v4?): Any? = null
    @JvmStatic fun OooOOo0(node: v4?): Any? = null
    @JvmStatic fun OooOo0o(node: v4?): Any? = null
    @JvmStatic fun OooO0oo(node: v4?): Any? = null
    @JvmStatic fun OooO00o(ad: b?, node: v4?): Any? = null
}
