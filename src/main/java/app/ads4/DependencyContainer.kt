package app.ads4

import android.content.Context
import android.view.SurfaceView
import runtime.RuntimeHolder

/** The SDK's runtime, made when the container's file is first read. */
@JvmField
val runtimeHolder = RuntimeHolder()

/** The SDK's one dependency container: its context builds each component on first use. */
object DependencyContainer {
    @JvmField
    val sdkContext = AdSdkContext()

    /** What VideoAdView builds its player with: VideoPlayer2, its progress timer and its file downloader. */
    fun createStoreReviewHandler(): (Context, SurfaceView, PlaybackCallbacks, Scheduler, FileCache) -> MediaController =
        { _, surface, callbacks, poster, cache ->
            VideoPlayer2(surface, callbacks, poster, VideoPlayerStateFactory, ViewStateFactory2, cache)
        }
}
