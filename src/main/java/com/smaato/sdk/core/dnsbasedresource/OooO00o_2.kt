package com.smaato.sdk.core.dnsbasedresource

import android.app.Activity

/**
 * A delayed job on an activity, chosen by [kind]: 2 closes the splash screen once the next screen
 * has been started.
 */
class OooO00o_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            val activity = target as Activity
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
