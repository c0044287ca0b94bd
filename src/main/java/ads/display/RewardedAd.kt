/*
 * Rewarded counterpart of the interstitial wrapper: components built for the rewarded ad type with
 * SessionFactoryProvider2.INSTANCE feed a RewardedAdController, and show() delegates to it. A
 * missing context leads to a scheduled not-started report to the AdLoadListener rather than a
 * display attempt.
 */
package ads.display

import android.content.Context
import animation.MediaUtils
import app.ads4.DependencyContainer
import app.ads4.AdComponents2
import app.ads4.AdType
import app.ads4.Logger2
import app.ads4.RewardedAdController
import app.ads4.AdShowController
import app.ads4.SessionFactoryProvider2
import ads.config.AdConfigProvider
import ads.listener.AdLoadListener
import util.LazyFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardedAd(
    private val location: String,
   internal val callbacks: AdLoadListener,
   internal val environment: AdConfigProvider
): AdDisplayable {
    override fun getLocation(): String = location


    private val core = LazyFactory.create {
        val components: AdComponents2<AdShowController> = AdComponents2(AdType.Rewarded.REWARDED, SessionFactoryProvider2.INSTANCE, environment)
        components.create()
    }

    /**
     * core.value is read during construction, so component creation is tied to building this
     * object, not to calling show().
     */
    internal val adController = RewardedAdController(core.value, callbacks, this,  DependencyContainer)

    /**
     * Any exception while scheduling the callback is logged and swallowed, so show() still ends
     * quietly.
     */
    fun postSessionNotStarted() {
        try {
            DependencyContainer.sdkContext.androidComponent.networkInfo.schedule(
                RewardedNotStartedAction(this)
            )
        } catch (e: Exception) {
            Logger2.error("Rewarded ad cannot post session not started callback $e", null)
        }
    }

    /**
     * Tries the tracked context first, then the application; if neither exists it posts the
     * not-started callback and stops.
     */
    override fun show () {
        // Prefer the tracked context, then the application
        val context = MediaUtils.contextRef?.get() as? Context ?: MediaUtils.application
        ?: run {
            postSessionNotStarted()
            return
        }

        // The launched coroutine runs awaitShow on the main dispatcher; show() itself does not
        // wait for it.
        CoroutineScope(Dispatchers.Main).launch {
            adController.awaitShow(context)
        }

    }
}
