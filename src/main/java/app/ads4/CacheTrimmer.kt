/*
 * Checks a VideoDownloader's partly written file after a 1.5 second delay and decides whether to
 * treat the download as finished. It finishes when the file length equals the asset size, or when
 * the bytes added since the recorded count exceed the progress threshold as a fraction of the
 * asset size. On finishing it resets the counter, cancels the pending job and notifies the
 * listener. Otherwise it launches a fresh check on the downloader's dispatcher.
 */
package app.ads4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CacheTrimmer(private val cache: VideoDownloader) {
    suspend fun trim() {
        delay(1500L)
        // A missing file counts as zero bytes.
        val downloadedSize = cache.randomAccessFile.value?.file?.length() ?: 0L
        val totalSize = cache.assetSize
        val cb = cache.listener
        val diff = downloadedSize - cache.totalBytes
        
        if (downloadedSize == totalSize) {
            cache.totalBytes = 0L
            cache.cacheState?.cancel()
            cache.cacheState = null
            cb.onDownloadComplete()
            return
        }

        // For example, with totalBytes 200, 500 bytes on disk and an asset of 1000, the ratio is
        // 0.3, so the download finishes only if progressThreshold is below 0.3.
        val ratio = diff.toFloat() / totalSize
        if (ratio > cache.progressThreshold) {
            cache.totalBytes = 0L
            cache.cacheState?.cancel()
            cache.cacheState = null
            cb.onDownloadComplete()
            return
        }
        
        // Not finished and below the threshold: schedule another check
        cache.cacheState = CoroutineScope(cache.coroutineDispatcher).launch { CacheTrimmer(cache).trim() }
    }
}
