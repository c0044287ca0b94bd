/*
 * Flags conversion for images that are not JPG or JPEG by extension, or whose MIME type mentions
 * apng. Otherwise it rewrites a MIME type containing jpg to image/jpeg.
 */
package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

internal class MimeTypeFixRule(
    mediaItem: LocalMediaItem,
    playSession: MediaSession2<UniversalSession>
) : ImageRule() {

    /**
     * Declared above init, so it is already set when init reads it.
     */
    val jpegExtensions = listOf("JPG", "JPEG")

    init {
        if (mediaItem is ImageItem) {
            with(mediaItem) {
                val format = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                if (format.uppercase() !in jpegExtensions) {
                    needsConversion = true
                }
                if (format.uppercase() == "GIF") {
                    needsConversion = true
                }
                if (mimeType.contains("apng", ignoreCase = true)) {
                    needsConversion = true
                } else if (mimeType.contains("jpg", ignoreCase = true)) {
                    localMimeType = "image/jpeg"
                }
            }
        }
    }

}
