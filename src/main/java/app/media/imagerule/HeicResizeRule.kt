/*
 * Decides, in its constructor, how an image item must be prepared for playback. GIF and any
 * extension in a fixed list flag conversion. When the extension contains HEIC, the longer edge is
 * scaled down to 2560, width and height are swapped for 90 or 270 degree orientation, and both are
 * kept even. Any nonzero orientation also flags conversion and rotation. All results are set
 * during construction.
 */
package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

internal class HeicResizeRule(
    mediaItem: LocalMediaItem,
    playSession: MediaSession2<UniversalSession>,
) : ImageRule() {

    init {
        val webpNotSupported = arrayListOf("HEIC", "TIFF", "WEBP", "JP2", "BMP", "OGG", "PCX")
        if (mediaItem is ImageItem) {
            with(mediaItem) {
                // The extension is the text after the last dot. A path without a dot yields the
                // whole path, and a null path yields an empty string; neither matches the list.
                val format = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                if (format.equals("GIF", ignoreCase = true)) {
                    needsConversion = true
                } else if (format.uppercase() in webpNotSupported) {
                    needsConversion = true
                }
                if (format.uppercase().contains("HEIC")) {
                    val w = width
                    val h = height
                    val maxSize = 2560
                    // Images whose edges are both at or under 2560 get no target size assigned
                    // here.
                    if (maxOf(w, h) > maxSize) {
                        val ratio = w.toDouble() / h
                        when {
                            // Landscape example: 5000x2500 gives ratio 2.0, so orientation 0
                            // yields 2560x1280 and orientation 90 yields 1280x2560, the size the
                            // image has once turned.
                            w > h -> {
                                targetWidth =
                                    if (orientation == 90 || orientation == 270) {
                                        (maxSize * 1f / ratio).toInt()
                                    } else {
                                        maxSize
                                    }
                                targetHeight =
                                    if (orientation == 90 || orientation == 270) {
                                        maxSize
                                    } else {
                                        (maxSize * 1f / ratio).toInt()
                                    }
                            }
                            else -> {
                                targetHeight =
                                    if (orientation == 90 || orientation == 270) {
                                        (maxSize * ratio).toInt()
                                    } else {
                                        maxSize
                                    }
                                targetWidth =
                                    if (orientation == 90 || orientation == 270) {
                                        maxSize
                                    } else {
                                        (maxSize * ratio).toInt()
                                    }
                            }
                        }
                        // Odd sizes are rounded down to even. For example, 3000x1000 gives 2560/3
                        // = 853, which becomes 852.
                        if (targetWidth % 2 == 1) {
                            targetWidth--
                        }
                        if (targetHeight % 2 == 1) {
                            targetHeight--
                        }
                    }
                }
                if (orientation != 0) {
                    needsConversion = true
                    rotated = true
                }
            }
        }
    }
}
