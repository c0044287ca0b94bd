package com.applovin.impl.privacy.cmp

import ads.controller.NativeAdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands a native ad's paid event on with the response that earned it.
 */
class OooO0OO_2(
    @JvmField val callback: NativeAdLoader.NativeAdCallback,
    @JvmField val ad: NativeAd,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        callback.onPaidEvent(adValue, ad.responseInfo)
    }
}
