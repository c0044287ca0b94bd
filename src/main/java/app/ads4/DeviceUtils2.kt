/*
 * Opens a read-write file for a video asset. It prefers a non-empty copy in the file cache
 * directory and otherwise uses "<filename>.tmp" in the asset's own directory. Any exception is
 * logged and leads to a null result.
 */
package app.ads4

import java.io.File
import java.io.RandomAccessFile

internal fun createRandomAccessFile(
    videoAsset: VideoAsset,
    options: EmptyHolder3,
    fileCache: FileCache?
): FileDescriptorHolder? {
    val filename = videoAsset.filename
    var targetFile: File? = null
    var accessor: RandomAccessFile? = null

    try {
        val cacheDir = fileCache?.settings?.getDirectory()

        if (cacheDir != null && filename != null) {
            val cachedFile = File(cacheDir, filename)
            // A zero-length cached file counts as absent, so an empty cache entry falls through to
            // the temp file.
            targetFile = cachedFile.takeIf { it.exists() && it.length() > 0 }
        }

        if (targetFile != null && targetFile.exists()) {
            // In "rwd" mode every update to the file content is written synchronously to storage.
            accessor = RandomAccessFile(targetFile, "rwd")
        } else {
            val tempDir = videoAsset.directory
            val tempFile = if (tempDir != null && filename != null) File(tempDir, "$filename.tmp") else null
            if (tempFile != null) {
                accessor = RandomAccessFile(tempFile, "rwd")
            }
        }
    } catch (e: Exception) {
        Logger2.error(e.toString())
    }

    // Null when the filename or both directories are missing, or when opening threw.
    return if (accessor != null) {
        FileDescriptorHolder(accessor)
    } else {
        null
    }
}
