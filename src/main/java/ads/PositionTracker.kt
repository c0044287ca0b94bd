package ads

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.ads3.AdLoadListener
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

    /** Time a shown banner stays before it is loaded again. */
    private const val REFRESH_MS = 60_000L

    /** The position and trigger of the banner on screen; cleared when its screen pauses. */
    var currentPosition: Position? = null
    var currentTrigger: Trigger? = null

    val handler: Handler = Handler(Looper.getMainLooper())

    private var request: (() -> Unit)? = null

    /** Loads that ended in failure after all their retries; a shown banner sets it back to 0. */
    var loadFailCount = 0

    /** Failed loads of the current placement's round, which retries while it stays under the config's limit. */
    var eachPlaceFailedCount = 0

    /** The placement's round is over (shown, or out of retries): the next load starts a new round. */
    fun trackPlacement(position: Position) {
        eachPlaceFailedCount = 0
    }

    /** Reloads the banner on screen when it has been shown for REFRESH_MS. */
    val refreshTimer: CountDownTimer by lazy {
        object : CountDownTimer(REFRESH_MS, REFRESH_MS) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (currentPosition != null) request?.let { handler.post(it) }
            }
        }
    }

    /** The position shows the banner while ads are on. */
    fun shouldShowBanner(activity: Activity, position: Position): Boolean =
        !activity.isFinishing && AdManager.isAdsEnabled()

    fun loadBanner(
        activity: Activity,
        adView: AdView?,
        trigger: Trigger,
        position: Position?,
        onFailed: Function0<*>?,
        onClicked: Function0<*>? = null,
        onLoaded: Function0<*>? = null,
        onOpened: Function0<*>? = null,
        onClosed: Function0<*>? = null,
        onImpression: Function0<*>? = null,
    ) {
        if (adView == null || position == null || !shouldShowBanner(activity, position)) {
            onFailed?.invoke()
            return
        }
        currentPosition = position
        currentTrigger = trigger
        request = {
            loadBanner(activity, adView, Trigger.ORIGIN_TRIGGER, position, onFailed, onClicked, onLoaded, onOpened, onClosed, onImpression)
        }
        BannerUnit.load(
            AdManager.collapsibleBannerAdUnit,
            adView,
            paidEventListener = { _, _ -> },
            loadCallback = object : BannerUnit.BannerLoadCallback() {
                override fun onFailed() {
                    onImpression?.invoke()
                }
            },
            showCallback = AdLoadListener(position, trigger, adView, activity, onFailed ?: {}, onLoaded ?: {}),
            collapsible = false,
        )
    }
}
