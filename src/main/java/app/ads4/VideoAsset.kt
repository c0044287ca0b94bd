/*
 * Describes a video to fetch or play: its URL, file name, local locations, creation time and
 * expected size.
 */
package app.ads4

import java.io.File

data class VideoAsset(val url: String,
                 val filename: String,
                 val localFile: File?,
                 val directory: File?,
                 val creationDate: Long = System.currentTimeMillis(),
                 val queueFilePath: String = "",
                 var expectedFileSize: Long = 0L)
