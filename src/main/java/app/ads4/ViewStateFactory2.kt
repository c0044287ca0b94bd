/*
 * Factory function that builds a VideoDownloader, passing the file cache before the dispatcher,
 * which is the reverse of its own parameter order.
 */
package app.ads4

import kotlinx.coroutines.CoroutineDispatcher

internal object ViewStateFactory2 :
    (VideoAsset, VideoDownloader.Listener, CoroutineDispatcher, FileCache?) -> VideoDownloader {
    override fun invoke(
        va: VideoAsset,
        l: VideoDownloader.Listener,
        d: CoroutineDispatcher,
        fileCache: FileCache?
    ) = VideoDownloader(
        va,
        l,
        fileCache,
        d
    )

}
