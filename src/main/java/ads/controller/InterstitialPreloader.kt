package ads.controller

import app.ads3.ActionTracker

/**
 * Posted when the activity showing the interstitial finishes without a dismissal callback: hands
 * on the waiting action as a dismissal would, and asks for the next ad.
 */
class InterstitialPreloader(val state: InterstitialSession) : Runnable {
    override fun run() {
        state.sessionListener?.scheduleReload()
        ActionTracker.reload("interstitial activity finished")
    }
}
