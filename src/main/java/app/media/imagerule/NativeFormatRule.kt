/*
 * Flags conversion for image items whose extension is not in a fixed list of formats; it never
 * sets rotation or target sizes.
 */
package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

internal class NativeFormatRule(
    mediaItem: LocalMediaItem,
    playSession: MediaSession2<UniversalSession>
) : ImageRule() {

    init {
        val validFormats =
            arrayListOf("APNG", "PNG", "BMP", "GIF", "JPEG", "JPG", "WEBP")
        if (mediaItem is ImageItem) {
            with(mediaItem) {
                val format = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                // A null path gives an empty extension, which is not in the list, so the item is
                // converted.
                if (format.uppercase() !in validFormats) {
                    needsConversion = true
                }
            }
        }
    }

}
