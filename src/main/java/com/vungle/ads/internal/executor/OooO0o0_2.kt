package com.vungle.ads.internal.executor

import app.consent.AppUpdateManager
import com.dalvevan.universal.remote.ui.RemoteCenterActivity

/**
 * Task posted by a screen, chosen by kind: 2 is the remote centre's first-launch step, the in-app
 * update check (as the main screen runs it next to its SSDP search).
 */
class OooO0o0_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as RemoteCenterActivity
                if (!activity.isFinishing && !activity.isDestroyed) AppUpdateManager.startUpdateCheck(activity)
            }
        }
    }
}
