package ads

import android.app.Activity
import app.ads3.AdManager
import com.google.android.gms.ads.AdView
import ads.controller.BannerAdLoader as BannerUnit

/**
 * The collapsible banner of the screens that show a banner instead of a native ad. The trigger
 * tells a first load from a retry after a failed one.
 */
object PositionTracker {

    enum class Trigger {
        ORIGIN_TRIGGER,
        FAILED_RETRY_TRIGGER,
    }

    enum class Position {
        SELECT_REMOTE_MODE,
    }

    /** The position shows the banner while ads are on. */
    fun shouldShowBanner(activity: Activity, position: Position): Boolean =
        !activity.isFinishing && AdManager.isAdsEnabled()

    fun loadBanner(
        activity: Activity,
        adView: AdView?,
        trigger: Trigger,
        position: Position?,
        onLoaded: Function0<*>?,
        onClicked: Function0<*>? = null,
        onFailed: Function0<*>? = null,
        onOpened: Function0<*>? = null,
        onClosed: Function0<*>? = null,
        onImpression: Function0<*>? = null,
    ) {
        if (adView == null || position == null || !shouldShowBanner(activity, position)) {
            onFailed?.invoke()
            return
        }
        BannerUnit.load(
            AdManager.collapsibleBannerAdUnit,
            adView,
            paidEventListener = { _, _ -> },
            loadCallback = object : BannerUnit.BannerLoadCallback() {
                override fun onFailed() {
                    onFailed?.invoke()
                }
            },
            showCallback = { shown -> if (shown) onLoaded?.invoke() },
            collapsible = false,
        )
    }
}
