/*
 * Mutable state shared by the app-open load, content and paid-event callbacks; both maps are keyed
 * by ad response ID.
 */
package ads.controller

import app.ads3.AppOpenAdManager.OnPaidCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenState(
    val deviceInfo: String
) {
    var ad: AppOpenAd? = null
    var isShowing = false
    var isLoading = false
    var paidEventCallback: OnPaidCallback? = null
    var loadCount = 0
    val valueMicrosByResponse: HashMap<String, Long> = HashMap()
    val showTimeByResponse: HashMap<String, Long> = HashMap()
}
