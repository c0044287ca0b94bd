/*
 * Sets the conversion flags and target size for an image item in its constructor. HEIC, JP2, TIFF
 * and PCX extensions force conversion. A nonzero orientation, or a longer edge above 9000, also
 * forces conversion and yields a target whose longer edge is the original one capped at 9000.
 * Width and height are swapped for 90 or 270 degrees, and odd values are rounded up to even.
 */
package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

internal class HeicTiffRule(
    mediaItem: LocalMediaItem,
    playSession: MediaSession2<UniversalSession>
) : ImageRule() {

    init {
        val nonSupportedFormats = arrayListOf("HEIC", "JP2", "TIFF", "PCX")
        if (mediaItem is ImageItem) {
            with(mediaItem) {
                val format = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                if (format.uppercase() in nonSupportedFormats) {
                    needsConversion = true
                }
                rotated = orientation != 0
                // imageSize is the longer edge capped at 9000, so needsResize is true only when
                // that edge exceeds 9000.
                val imageSize = minOf(maxOf(width, height), 9000)
                val needsResize: Boolean = maxOf(width, height) > imageSize
                if (rotated || needsResize) {
                    needsConversion = true
                    val ratio = width.toDouble() / height
                    // Example: 4000x2000 at orientation 90 is not shrunk, but because it is
                    // rotated it gets target 2000x4000. Squares and portrait images take the else
                    // branch.
                    when {
                        width > height -> {
                            targetWidth = if (orientation == 90 || orientation == 270) {
                                (imageSize * 1f / ratio).toInt()
                            } else {
                                imageSize
                            }
                            targetHeight = if (orientation == 90 || orientation == 270) {
                                imageSize
                            } else {
                                (imageSize * 1f / ratio).toInt()
                            }
                        }
                        else -> {
                            targetHeight = if (orientation == 90 || orientation == 270) {
                                (imageSize * ratio).toInt()
                            } else {
                                imageSize
                            }
                            targetWidth = if (orientation == 90 || orientation == 270) {
                                imageSize
                            } else {
                                (imageSize * ratio).toInt()
                            }
                        }
                    }
                    // Odd sizes are rounded up here, not down.
                    if (targetWidth % 2 == 1) {
                        targetWidth++
                    }
                    if (targetHeight % 2 == 1) {
                        targetHeight++
                    }
                }
            }
        }
    }

}
