package com.applovin.impl.sdk

import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.FragmentSetting

/**
 * Posted task chosen by kind: 2 starts the paywall's once-a-second purchase refresh, 3 fills the
 * settings recommendations for the current purchase state.
 */
class OooOO0O_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as BillingActivity).refreshRunnable.run()
            3 -> (target as FragmentSetting).updateRecommendList(SubscriptionManager.hasAnyPurchase())
        }
    }
}
