package com.facebook.appevents

import app.ads3.AppOpenAdManager

/**
 * Main-thread task chosen by kind; kind 2 retries the app-open ad load after a failed one.
 */
class OooO0O0_2(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> AppOpenAdManager.loadAd()
        }
    }
}
