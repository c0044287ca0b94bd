// Stand-in for an AppLovin SDK internal (obfuscated, not served): reads a stored value by its id; without an ad SDK there is nothing to read.
package com.applovin.impl

object j3 {
    @JvmStatic fun OooO00o(id: Long?): Any? = null
}
