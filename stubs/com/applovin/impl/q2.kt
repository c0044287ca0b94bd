// Stand-in for an AppLovin SDK internal (obfuscated, not served): readers of a response node; without an ad SDK there is nothing to read.
package com.applovin.impl

object q2 {
    @JvmStatic fun OooO0OO(node: v4?): Any? = null
    @JvmStatic fun OooO0Oo(node: v4?): Any? = null
    @JvmStatic fun OooO0o(node: v4?): Any? = null
    @JvmStatic fun OooO0oO(node: v4?): Any? = null
    @JvmStatic fun OooO0o0(node: v4?): Any? = null
}
