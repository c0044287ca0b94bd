/*
 * Handles the result of a banner load. On success it posts onSuccess to the UI thread, records the
 * placement, resets the shared failure count and restarts the refresh timer. On failure only
 * SELECT_REMOTE_MODE is handled: it retries after a delay until a remotely configured limit is
 * reached, then gives up. All counters live in BannerPlacement's shared state.
 */
package app.ads3

import android.app.Activity
import ads.PositionTracker as BannerPlacement
import app.ads2.TaskRunnable as BannerReloadTask
import app.dispatch.TaskRunnable
import com.google.android.gms.ads.AdView
import remote.market.config.ConfigManager

class AdLoadListener(
    val adType: BannerPlacement.Position,
    val loadType: BannerPlacement.Trigger,
    val adView: AdView,
    val activity: Activity,
    val onFailed: Function0<*>,
    val onSuccess: Function0<*>
) : (Boolean) -> Unit {

    override fun invoke(isLoaded: Boolean) {
        if (isLoaded) {
            activity.runOnUiThread(TaskRunnable(onSuccess, 12))
            BannerPlacement.trackPlacement(adType)
            BannerPlacement.loadFailCount = 0
            val timer = BannerPlacement.refreshTimer
            // Cancelling before starting restarts the countdown from its full length instead of
            // leaving an earlier run going.
            timer.cancel()
            timer.start()
        } else {
            when (adType) {

                BannerPlacement.Position.SELECT_REMOTE_MODE -> BannerPlacement.eachPlaceFailedCount =
                    BannerPlacement.eachPlaceFailedCount + 1
            }
            when (adType) {

                BannerPlacement.Position.SELECT_REMOTE_MODE -> {
                    // Retry after a delay until the configured failure limit is reached
                    val countFailed = BannerPlacement.eachPlaceFailedCount <
                        ConfigManager.getLong("universal_remote_failed_banner_position_number").toInt()
                    // With a configured limit of 3, the first and second failures schedule a retry
                    // after 5000 ms and the third falls through to onFailed.
                    if (countFailed) {
                        BannerPlacement.handler.postDelayed(
                            BannerReloadTask(activity, adView, adType, onFailed, 1),
                            5000L
                        )
                    } else {
                        BannerPlacement.loadFailCount = BannerPlacement.loadFailCount + 1
                        BannerPlacement.trackPlacement(adType)
                        // Unlike onSuccess, onFailed runs on the calling thread rather than being
                        // posted to the UI thread.
                        onFailed.invoke()
                    }
                }
            }
        }
    }
}
