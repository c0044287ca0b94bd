// Stand-in for an AppLovin SDK internal (obfuscated, not served): its value-mapping callback type.
package com.applovin.impl

class h3 {
    fun interface a {
        fun a(obj: Any?): Any?
    }
}
