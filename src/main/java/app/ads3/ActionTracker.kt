package app.ads3

import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.ads4.Logger2
import app.dispatch.ActionRunnable
import android.os.CountDownTimer
import app.binding.ActivityHolder
import app.tasks2.AdLoadTask
import app.util6.MainThreadRunner

/**
 * Runs a user action behind an interstitial: the action's callback waits while the ad shows and
 * runs once it closes (DispatchTask 0), or at once when no ad may show.
 */
object ActionTracker {

    enum class ActionType {
        IMAGE,
        VIDEO,
        CHANNEL,
        WIFI_ONLY_CONNECT,
        IR_ONLY_CONNECT,
        MIRROR,
        REMOTE,
        SAVE_REMOTE,
        SELECT_IR_BRAND,
        CLICK_ADD_REMOTE_ITEM,
        CLICK_REMOTE_BACK,
        MIRRORING_BACK,
        FIRST_SWITCH_TAB,
        THREE_CHANGE_TAB,
        CAST_IMAGE_FIRST_SUCCESS,
        FIRST_CAST_VIDEO,
        PRO,
        REMOVE_ADS,
        TUTORIAL_THREE_FOUR,
    }

    @JvmField
    val actionTypes: HashMap<String, ActionType> = HashMap<String, ActionType>().apply {
        ActionType.entries.forEach { put(it.name, it) }
    }

    /** The action of the latest track call; ad click and impression events are named after it. */
    @JvmField
    var currentType: ActionType? = null

    /** True from the moment an ad is queued for an action until its impression is handled. */
    @JvmField
    var pending: Boolean = false

    @JvmField
    var adShowing: Boolean = false

    @JvmField
    var trackingDisabled: Boolean = false

    @JvmField
    var pendingCallback: Function0<*>? = null

    var interstitialLoaded: Boolean = false
    var singleFailedCount: Int = 0
    var totalFailedCount: Int = 0
    var singleRetryPending: Boolean = false
    var totalRetryPending: Boolean = false

    /**
     * Retries a failed load; a run of failures waits the longer total timer instead. Built on
     * first use, on the main thread that the load callbacks run on.
     */
    val singleRetryTimer: CountDownTimer by lazy { RetryTimer(SINGLE_RETRY_MS) { singleRetryPending = false } }
    val totalRetryTimer: CountDownTimer by lazy { RetryTimer(TOTAL_RETRY_MS) { totalRetryPending = false } }

    private const val SINGLE_RETRY_MS = 10_000L
    private const val TOTAL_RETRY_MS = 60_000L

    private class RetryTimer(duration: Long, val done: () -> Unit) : CountDownTimer(duration, duration) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            done()
            reload("retry after failed load")
        }
    }

    @JvmStatic
    fun log(message: String) {
        Logger2.log("InterstitialAdManager: $message")
    }

    /** An interstitial may show for the action only while ads are on and one is loaded. */
    @JvmStatic
    fun isAllowed(type: ActionType): Boolean =
        !trackingDisabled && !adShowing && AdManager.isAdsEnabled() &&
            AdManager.interstitialAdUnit.interstitialAd != null

    /**
     * Records the action and queues the interstitial for it; the callback runs after the ad, or
     * right away when no ad may show.
     */
    @JvmStatic
    @JvmOverloads
    fun track(type: ActionType, callback: Function0<*>? = null, priority: Int = 0) {
        currentType = type
        pendingCallback = callback
        if (!isAllowed(type)) {
            log("no ad for $type (priority $priority)")
            DispatchTask(0).run()
            return
        }
        pending = true
        ActionScheduler.enqueue(
            QueuedAction(
                { ActionRunnable(type, 8).run() },
                DialogPriority.PRIORITY_10,
                "InterstitialAdManager",
                { DispatchTask(0).run() }
            )
        )
    }

    /** Asks for a new interstitial for the current activity; AdLoadTask skips it while one is held or loading. */
    @JvmStatic
    fun reload(reason: String) {
        log(reason)
        interstitialLoaded = AdManager.interstitialAdUnit.interstitialAd != null
        if (!AdManager.isAdsEnabled()) return
        val activity = ActivityHolder.currentActivity?.get() ?: return
        AdManager.interstitialAdUnit.sessionListener = AdManager.interstitialAdUnit.sessionListener ?: AdImpressionTracker()
        MainThreadRunner.mainHandler.post(AdLoadTask(activity, 1))
    }

    @JvmStatic
    fun preload() = reload("preload")

    @JvmStatic
    fun initialize() = reload("initialize")

    /** Drops the action waiting for an ad. */
    @JvmStatic
    fun clear() {
        pendingCallback = null
        pending = false
    }
}
