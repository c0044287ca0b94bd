package com.applovin.impl

import android.app.Activity
import android.content.Intent
import app.purchase.SubscriptionManager

/**
 * Delayed task chosen by kind, run after a screen closes: it tells the home screen (MainActivity or
 * RemoteCenterActivity, whose receivers show the interstitial for it) which screen was closed.
 */
class OooOO0o_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val action = when (kind) {
            // The paywall closed without a subscription: the one-time-payment page is the
            // remove-ads offer, the other the pro offer.
            10 -> if (SubscriptionManager.shouldRemoveAds()) "ACTION_REMOVE_AD_CLOSE_UNIVERSAL_REMOTE"
                  else "ACTION_PRO_CLOSE_UNIVERSAL_REMOTE"
            // The connect screen closed.
            11 -> "ACTION_CONNECT_CLOSE_UNIVERSAL_REMOTE"
            else -> return
        }
        val activity = target as Activity
        val intent = Intent()
        intent.action = action
        intent.setPackage("com.dalvevan.universal.remote")
        activity.sendBroadcast(intent)
    }
}
