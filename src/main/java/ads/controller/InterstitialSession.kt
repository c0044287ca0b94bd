/*
 * Holds the mutable state that one interstitial slot shares between its full-screen callback and
 * lifecycle tracker. This covers the pending ad, which callback is currently in charge, whether a
 * show is in progress, and timestamps keyed by response id.
 */
package ads.controller

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads3.AdImpressionTracker
import java.lang.ref.WeakReference

class InterstitialSession(val deviceInfo: String) {
    var interstitialAd: InterstitialAd? = null
    var needsReload = false
    var sessionListener: AdImpressionTracker? = null
    var activity: Activity? = null
    var applicationRef: WeakReference<Application>? = null
    var fullScreenCallback: FullScreenContentCallback? = null
    /**
     * Starts as true, meaning no show is in progress.
     */
    var isDismissed = true
    val requestTimes = HashMap<String, Long>()
    val showTimes = HashMap<String, Long>()
    /**
     * Created once per session, so the same instance that is registered can later be unregistered.
     */
    val lifecycleCallbacks = ActivityLifecycleTracker(this)
}
