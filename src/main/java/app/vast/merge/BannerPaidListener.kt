package app.vast.merge

import ads.controller.BannerAdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/**
 * Hands a banner's paid event on with the response that earned it.
 */
class BannerPaidListener(
    val adLoader: BannerAdLoader,
    val adView: AdView,
    val paidEventListener: (AdValue, ResponseInfo?) -> Unit
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        paidEventListener(adValue, adView.responseInfo)
    }
}
