/*
 * Returns the configured video player type and logs it, defaulting to EXO_PLAYER when the
 * reference, config or setting is null.
 */
package app.ads4

internal class VideoPlayerTypeLogger(
    private val playerHolder: AdComponentHolder
) : () -> Any {
    override fun invoke() = (playerHolder.callbackRef.get()?.config?.videoPlayer
        ?: ConfigInstallData.VideoPlayerType.EXO_PLAYER)
        .also {
            Logger2.debug("Video player type: " + it, null)
        }
}
