package app.ads3

import kotlin.jvm.functions.Function0

/**
 * Runs onLoaded on the thread it is posted to, only when the banner did load.
 */
class BannerLoadedRunnable(
    val isLoaded: Boolean,
    val onLoaded: Function0<Unit>
) : Runnable {
    override fun run() {
        if (isLoaded) {
            onLoaded.invoke()
        }
    }
}
