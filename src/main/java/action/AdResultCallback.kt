package action

import com.dalvevan.universal.remote.ui.SplashActivity

/**
 * The app-open ad's load result for the splash screen: true when an ad loaded, else the load error.
 */
class AdResultCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any) -> Unit {

    override fun invoke(result: Any) {
        val activity = target as SplashActivity
        if (activity.isFinishing || activity.isDestroyed) return
        if (result == true) {
            // The countdown's finish shows the ad when it is not shown here yet.
            activity.continueAfterAd = true
            activity.showOpenAd(activity.waitingForAd)
        } else {
            activity.navigateToNextScreen()
        }
    }
}
