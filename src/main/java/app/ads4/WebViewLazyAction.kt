/*
 * Runs one of three actions chosen by actionIndex: 0 returns the target's session cache, 1 builds
 * a SessionCacheListener from its asset loader and cache store, and any other index closes the
 * active impression's video view.
 */
package app.ads4

internal class WebViewLazyAction(private val target: Any, private val actionIndex: Int) : () -> Any {
    /**
     * The target's type must match actionIndex, since each branch casts it and a mismatch throws
     * ClassCastException.
     */
    override fun invoke(): Any = when (actionIndex) {
        0 -> (target as SessionCacheHolder).sessionCache
        1 -> (target as AdComponentHolder).run { SessionCacheListener(assetLoader, cacheStore) }
        else -> (target as NativeBridgeCommand).run {
            // A null impressionController is logged, a missing active impression quietly yields
            // Unit, and failures while closing are logged.
            impressionController?.run {
                activeImpression?.run {
                    try {
                        (impressionDependency.videoView as VideoAdView).close()
                    } catch (e: Exception) {
                        Logger2.error("Invalid close video command", e)
                    }
                }
                Unit
            } ?: Logger2.debug("Impression interface is missing in template close video")
        }
    }
}
