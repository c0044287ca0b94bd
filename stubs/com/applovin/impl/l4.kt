// Stand-in for an AppLovin SDK internal (obfuscated, not served): a named setting with its value.
package com.applovin.impl

class l4 private constructor(val name: String, val value: Any?) {
    companion object {
        @JvmStatic fun a(name: String, value: Any?): l4 = l4(name, value)
    }
}
