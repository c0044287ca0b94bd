/*
 * Drives the splash countdown, ticking once a second, and decides when to leave the splash screen.
 * Both callbacks return at once if the activity is finishing or destroyed.
 */
package app.ui.callbacks

import android.os.CountDownTimer
import app.ads3.AppOpenAdManager
import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.ui.SplashActivity
import kotlin.math.ceil

/**
 * CountDownTimer for the loading countdown.
 */
class SplashCountDownTimer(
    millisInFuture: Long,
    private val activity: SplashActivity
) : CountDownTimer(millisInFuture, COUNTDOWN_DELAY_MILLIS) {

    companion object {
        /** Countdown tick interval in milliseconds. */
        private const val COUNTDOWN_DELAY_MILLIS = 1000L
    }

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Rounds up, so 4.2 s left gives 5 and navigates early for a user with any purchase, while
        // 2 s or less does not.
        val remainingSeconds = ceil(millisUntilFinished / 1000.0f).toInt()
        if (SubscriptionManager.hasAnyPurchase() && remainingSeconds > 2) {
            activity.navigateToNextScreen()
        }
    }

    /**
     * If the activity does not continue after the ad, it navigates. If it does and no ad is ready,
     * it shows the app-open ad when allowed and navigates otherwise.
     */
    override fun onFinish() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (!activity.continueAfterAd) {
            activity.navigateToNextScreen()
        } else if (!activity.adReady) {
            if (AppOpenAdManager.canShowAppOpen() && AppOpenAdManager.isActivityEligible()) {
                activity.showOpenAd(true)
            } else {
                activity.navigateToNextScreen()
            }
        }
        // This is set on every finish that gets past the guard, whichever branch ran.
        activity.waitingForAd = true
    }
}
