package app.ads3

import ads.controller.BannerAdLoader
import app.callbacks.LoadedCallback
import app.discovery.FailedCallback

/**
 * Each outcome goes to its own callback; a null callback is skipped.
 */
class DualCallbackTask(
    val onLoaded: LoadedCallback?,
    val onFailed: FailedCallback?
) : BannerAdLoader.BannerLoadCallback() {

    override fun onLoaded() {
        onLoaded?.invoke()
    }

    override fun onFailed() {
        onFailed?.invoke()
    }

}
