/*
 * Wraps one interstitial placement: a controller is built from components made for the
 * interstitial ad type, the session factory provider and the config provider, and show() hands
 * display to that controller. show() first resolves an Android context; if none is available it
 * reports a not-started session to the listener instead of launching anything.
 */
package ads.display

import android.content.Context
import animation.MediaUtils
import app.ads4.DependencyContainer
import app.ads4.AdComponents2
import app.ads4.AdShowController
import app.ads4.AdType
import app.ads4.InterstitialController
import app.ads4.Logger2
import app.ads4.SessionFactoryProvider
import ads.config.AdConfigProvider
import ads.listener.SimpleAdRequestListener
import util.LazyFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterstitialAd2 (private val location:String,
                        internal val callbacks: SimpleAdRequestListener,
                        internal val environment: AdConfigProvider
) : AdDisplayable {
    override fun getLocation(): String = location


    private val core = LazyFactory.create {
        val components: AdComponents2<AdShowController> = AdComponents2(AdType.Interstitial2.INTERSTITIAL, SessionFactoryProvider, environment)
        components.create()
    }

    /**
     * Reads core.value while the object is being constructed, so the lazy factory is consulted
     * here rather than on the first show.
     */
    internal val adController = InterstitialController(core.value, callbacks, this , DependencyContainer)

    /**
     * Failures while reaching the container or scheduling are only logged, so callers such as
     * show() still return normally.
     */
    fun postSessionNotStarted() {
        try {
            DependencyContainer.sdkContext.androidComponent.networkInfo.schedule(
                InterstitialNotStartedAction(this)
            )
        } catch (e: Exception) {
            Logger2.error("Interstitial ad cannot post session not started callback $e", null)
        }
    }


    /**
     * Uses the tracked context if it is still held and is a Context, otherwise the application;
     * when both are null it reports session-not-started and returns.
     */
    override fun show () {
        // Prefer the tracked context, then the application
        val context = MediaUtils.contextRef?.get() as? Context ?: MediaUtils.application
        ?: run {
            postSessionNotStarted()
            return
        }

        // show() returns as soon as the coroutine is launched; awaitShow then runs on the main
        // dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            adController.awaitShow(context)
        }

    }

}
