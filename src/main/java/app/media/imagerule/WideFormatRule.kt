/*
 * Sets conversion and target size for an image item in its constructor. Extensions outside a list
 * of common formats plus OGG force conversion. A nonzero orientation or a longer edge above 2990
 * also forces conversion and produces a target whose longer edge is the original one capped at
 * 2990. Width and height are swapped for 90 or 270 degrees and rounded up to even.
 */
package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

internal class WideFormatRule(
    mediaItem: LocalMediaItem,
    playSession: MediaSession2<UniversalSession>,
) : ImageRule() {

    init {
        val validFormats =
            arrayListOf("APNG", "PNG", "BMP", "GIF", "JPEG", "JPG", "WEBP", "OGG")
        if (mediaItem is ImageItem) {
            with(mediaItem) {
                val format = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                if (format.uppercase() !in validFormats) {
                    needsConversion = true
                }
                rotated = orientation != 0
                // Only edges beyond 2990 are shrunk; otherwise imageSize equals the longer edge
                // and the target keeps the original size.
                val imageSize = minOf(maxOf(width, height), 2990)
                val needsResize: Boolean = maxOf(width, height) > imageSize
                if (rotated || needsResize) {
                    needsConversion = true
                    val ratio = width.toDouble() / height
                    // Example: 6000x3000 has ratio 2.0 and gives 2990x1495 at orientation 0, or
                    // 1495x2990 at 90 or 270.
                    if (width > height) {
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
                    } else {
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
                    // Continuing the example, 1495 is odd and becomes 1496.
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
