package com.applovin.impl

import ads.controller.AdRangeHelper
import ads.controller.InterstitialSession
import app.ads3.AdPaidManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Paid-event listener chosen by kind: 7 reports an interstitial's revenue as the app-open ad's
 * listener does, keeps its value for the click event and matches it against the interstitial
 * price ranges.
 */
class o0OoOo0_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            7 -> {
                val session = target as InterstitialSession
                val ad = extra as InterstitialAd
                AdPaidManager.logAdImpressionRevenue(adValue, "interstitial", session.deviceInfo, ad.responseInfo)
                session.requestTimes[ad.responseInfo.responseId ?: ""] = adValue.valueMicros
                AdRangeHelper.matchRange(AdRangeHelper.scaleValue(14, adValue.valueMicros), "interstitial", "interstitial")
            }
        }
    }
}
