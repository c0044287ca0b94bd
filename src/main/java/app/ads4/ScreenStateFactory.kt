/*
 * Creates a new DownloadManager per call from the AdHolder's params, the holder's timers,
 * settings, clock, callback reference and codec, and the provider's tracker.
 */
package app.ads4

import kotlin.jvm.functions.Function0

class ScreenStateFactory(
    private val paramsSource: AdHolder,
    private val host: AdComponentHolder,
    private val provider: ArgsProvider
) : Function0<DownloadManager> {
    override fun invoke(): DownloadManager {
        return DownloadManager(
            paramsSource.getParams(),
            host.timers,
            host.settings,
            host.clock,
            host.callbackRef,
            host.codec,
            provider.getTracker()
        )
    }
}
