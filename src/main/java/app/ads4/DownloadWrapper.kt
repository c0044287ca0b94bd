/*
 * Reads a Download's request id and URI string on each access.
 */
package app.ads4

import androidx.media3.exoplayer.offline.Download

data class DownloadWrapper(val download: Download) {
    val id: String
        get() = download.request.id
    val info: String
        get() = download.request.uri.toString()
}
