/*
 * Adapts two optional lambdas to BannerLoadCallback, calling one on load and the other on failure;
 * null lambdas are skipped.
 */
package app.ads3

import ads.controller.BannerAdLoader

class DualCallbackTask(
    val onLoaded: Function0<Unit>?,
    val onFailed: Function0<Unit>?
) : BannerAdLoader.BannerLoadCallback() {

    override fun onLoaded() {
        onLoaded?.invoke()
    }

    override fun onFailed() {
        onFailed?.invoke()
    }

}
