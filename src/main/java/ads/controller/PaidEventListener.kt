/*
 * Records each paid event's value in AppOpenState under the ad's response ID for click logging,
 * then fires the pending paid callback once and clears it.
 */
package ads.controller

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

class PaidEventListener(
    val state: AppOpenState,
    val ad: AppOpenAd
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        state.valueMicrosByResponse[ad.responseInfo.responseId ?: ""] = adValue.valueMicros
        state.paidEventCallback?.invoke(adValue, ad.responseInfo)
        state.paidEventCallback = null
    }
}
