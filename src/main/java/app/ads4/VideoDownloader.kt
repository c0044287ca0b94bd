/*
 * Holds the download state for one video asset. This covers the asset's expected size, a running
 * byte count, an optional job and a progress threshold. It also keeps a file handle whose supplier
 * is given RandomAccessFileFactory.FACTORY together with the asset and file cache.
 */
package app.ads4

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import util.LazyFactory
import util.LazyValue

internal class VideoDownloader(
    videoAsset: VideoAsset,
    val listener: Listener,
    fileCache: FileCache?,
    val coroutineDispatcher: CoroutineDispatcher
) {
    interface Listener {
        fun onDownloadComplete()
    }

    val assetSize: Long = videoAsset.expectedFileSize

    var totalBytes: Long = 0
    /**
     * The held value is nullable because the factory returns null when no file could be opened or
     * an exception occurred.
     */
    val randomAccessFile: LazyValue<FileDescriptorHolder?> = LazyFactory.create(ResponseSupplier(RandomAccessFileFactory.FACTORY, videoAsset, EmptyHolder3(), fileCache))

    var cacheState: Job? = null

    var progressThreshold: Float = 0.01f
}
