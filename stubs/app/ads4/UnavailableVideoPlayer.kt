// Stand-in for the ad SDK's video player while VideoPlayer2 is outside the build: it plays nothing and reports the video as unavailable.
package app.ads4

import android.content.Context
import android.view.SurfaceView

internal class UnavailableVideoPlayer(private val listener: PlaybackCallbacks) : MediaController {
    override fun isPlaying(): Boolean = false
    override fun getVolume(): Float = 0f
    override fun pause() = Unit
    override fun play() = listener.onError(UNAVAILABLE)
    override fun prepare() = Unit
    override fun release() = Unit
    override fun setListener(asset: VideoAsset?) = listener.onError(UNAVAILABLE)
    override fun setSize(width: Int, height: Int) = Unit
    override fun stop() = Unit

    /** What VideoAdView builds its player with. */
    companion object Factory : (Context, SurfaceView, PlaybackCallbacks, Scheduler, FileCache) -> MediaController {
        private const val UNAVAILABLE = "Video player unavailable"

        override fun invoke(context: Context, surface: SurfaceView, callbacks: PlaybackCallbacks, poster: Scheduler, cache: FileCache): MediaController =
            UnavailableVideoPlayer(callbacks)
    }
}
