/*
 * Counts down 1.5 seconds with empty one-second ticks, then shows the app-open ad and cancels
 * AppOpenAdManager's timers.
 */
package app.ads3

import android.app.Activity
import android.os.CountDownTimer

class AdDelayTimer(
    val activity: Activity
) : CountDownTimer(1500L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        AppOpenAdManager.showAd(
            false,
            activity
        )
        AppOpenAdManager.cancelTimers()
    }

}
