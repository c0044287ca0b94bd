/*
 * Sets conversion and target size for an image item in its constructor. OGG, BMP, HEIC, TIFF, JP2
 * and PCX extensions force conversion. A nonzero orientation or a longer edge above 2560 also
 * forces conversion and produces a target whose longer edge is the original one capped at 2560.
 * Width and height are swapped for 90 or 270 degrees and rounded up to even.
 */
package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

internal class LegacyFormatRule(
    mediaItem: LocalMediaItem,
    playSession: MediaSession2<UniversalSession>
) : ImageRule() {

    init {
        val nonSupportedFormats = arrayListOf("OGG", "BMP", "HEIC", "TIFF", "JP2", "PCX")
        if (mediaItem is ImageItem) {
            with(mediaItem) {
                val format = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                if (format.uppercase() in nonSupportedFormats) {
                    needsConversion = true
                }
                rotated = orientation != 0
                // needsResize holds only when the longer edge exceeds 2560, since imageSize is
                // that edge capped.
                val imageSize = minOf(maxOf(width, height), 2560)
                val needsResize: Boolean = maxOf(width, height) > imageSize
                if (rotated || needsResize) {
                    needsConversion = true
                    val ratio = width.toDouble() / height
                    when {
                        // Example: 5000x2500 gives 2560x1280. A rotated 2000x1000 at orientation
                        // 90 is not shrunk but gets 1000x2000. Squares and portrait images take
                        // the else branch.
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
                    // Odd sizes round up: 3000x1000 gives 2560/3 = 853, which is stored as 854.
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
