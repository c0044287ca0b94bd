package app.ads3

import android.os.CountDownTimer
import app.ads4.Logger2
import app.binding.ActivityHolder
import ads.controller.NativeAdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad of each screen (placement): one ad loaded at a time for the current placement,
 * handed to the listener that the screen registers. After an ad is shown the next load waits on a
 * PendingAdTimer (PendingAdTask 0).
 */
object NativeAdTracker {

    enum class AdPlacement {
        ONBOARDING,
        CONNECT,
        CHANNEL,
        EXIT,
        WIFI_REMOTE,
        MY_REMOTE,
        IR_REMOTE,
        IR_PREPARE,
        IR_REMOTE_TEST,
        INFRARED_TEST,
        SELECT_MODE,
        SELECT_BRAND,
        SAVE_REMOTE,
        MIRRORING,
        MIRROR_HOME,
        MIRROR_WIFI_HOME,
        CAST_IMAGE,
        CAST_VIDEO,
        ALBUM_IMAGE,
        ALBUM_VIDEO,
    }

    interface NativeAdListener {
        fun onAdLoaded(ad: NativeAd)
    }

    /** Delay before the next ad is loaded once one has been shown. */
    private const val NEXT_AD_DELAY_MS = 30_000L

    @JvmField
    val pendingTimers: HashMap<AdPlacement, CountDownTimer> = HashMap()

    private val listeners = HashMap<AdPlacement, NativeAdListener>()
    private var placement: AdPlacement? = null
    private var loading = false

    /** The loaded ad not yet shown; cleared once a screen shows it. */
    var activeAd: NativeAd? = null

    @JvmStatic
    fun log(message: String) {
        Logger2.log("NativeAdManager: $message")
    }

    fun currentPlacement(): AdPlacement? = placement

    fun placementId(placement: AdPlacement): String = "$placement-view"

    /** Makes the placement current and starts a load when no ad is waiting. */
    @JvmStatic
    fun setPlacement(placement: AdPlacement) {
        this.placement = placement
        pendingTimers.remove(placement)?.cancel()
        if (activeAd == null) load(placement)
    }

    /** A waiting ad may be shown in the placement's view. */
    @JvmStatic
    fun canShow(placement: AdPlacement, viewId: String): Boolean {
        val ok = AdManager.isAdsEnabled() && activeAd != null
        log("canShow $viewId: $ok")
        return ok
    }

    /** Registers the screen's listener and hands it the waiting ad, or loads one. */
    @JvmStatic
    fun addListener(placement: AdPlacement, listener: NativeAdListener) {
        listeners[placement] = listener
        this.placement = placement
        val ad = activeAd
        if (ad != null) listener.onAdLoaded(ad) else load(placement)
    }

    @JvmStatic
    fun removeListener(placement: AdPlacement) {
        listeners.remove(placement)
        pendingTimers.remove(placement)?.cancel()
    }

    /** The ad is on screen: it is used up, and the next one loads after a delay. */
    @JvmStatic
    fun trackImpression(placement: AdPlacement, ad: NativeAd?) {
        log("shown $placement: ${ad?.responseInfo?.responseId}")
        activeAd = null
        pendingTimers.remove(placement)?.cancel()
        val timer = PendingAdTimer(NEXT_AD_DELAY_MS, placement)
        pendingTimers[placement] = timer
        log("start pending $NEXT_AD_DELAY_MS ms to load next Ad - $placement")
        timer.start()
    }

    /** Called by PendingAdTimer when the delay ends and the placement is still current. */
    fun showPending(viewId: String, placement: AdPlacement) {
        log("load next for $viewId")
        load(placement)
    }

    private fun load(placement: AdPlacement) {
        if (loading || !AdManager.isAdsEnabled()) return
        val activity = ActivityHolder.currentActivity?.get() ?: return
        loading = true
        AdManager.nativeAdUnit.loadNativeAd(activity, object : NativeAdLoader.NativeAdCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                loading = false
                activeAd = nativeAd
                listeners[this@NativeAdTracker.placement ?: placement]?.onAdLoaded(nativeAd)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
                log("load failed $placement: ${error.message}")
            }

            override fun onPaidEvent(adValue: AdValue, responseInfo: ResponseInfo?) {}
            override fun onAdClicked() {}
            override fun onAdImpression() {}
            override fun onAdOpened() {}
            override fun onAdClosed() {}
        })
    }
}
