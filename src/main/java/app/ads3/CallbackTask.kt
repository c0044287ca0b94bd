/*
 * Adapts an optional lambda to BannerLoadCallback and calls it only when the load fails.
 */
package app.ads3

import ads.controller.BannerAdLoader
import kotlin.jvm.functions.Function0

class CallbackTask(val callback: Function0<Unit>?) : BannerAdLoader.BannerLoadCallback() {

    override fun onFailed() {
        callback?.invoke()
    }

}
