// Stand-in for the AppLovin SDK's logger (obfuscated, not served): writes to the Android log.
package com.applovin.impl.sdk

import android.util.Log

class o_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }
}
