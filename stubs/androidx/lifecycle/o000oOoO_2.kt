// Stand-in for a debug-log helper that R8 merged into the lifecycle library's obfuscated classes: writes the message to the platform debug log.
package androidx.lifecycle

import android.util.Log

object o000oOoO_2 {
    @JvmStatic
    fun OooO0Oo(tag: String?, message: String) {
        Log.d(tag, message)
    }
}
