/*
 * Holds one DownloadManager to pass around as a single value.
 */
package app.ads4

internal class DownloadManagerHolder(
    val downloadManager: DownloadManager
)
