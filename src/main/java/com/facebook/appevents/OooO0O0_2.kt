package com.facebook.appevents

import app.ads3.AppOpenAdManager
import app.firetv2.FireTvController

/**
 * Main-thread task chosen by kind; kind 2 retries the app-open ad load after a failed one, kind 3
 * drops the Fire TV text input that can no longer be sent after the TV dropped the pairing.
 */
class OooO0O0_2(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> AppOpenAdManager.loadAd()
            3 -> {
                FireTvController.pendingInput.clear()
                FireTvController.isSending = false
            }
        }
    }
}
