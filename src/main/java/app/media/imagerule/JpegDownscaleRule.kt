/*
 * Sets conversion and target size for an image item in its constructor. Any extension other than
 * JPG or JPEG forces conversion. A longer edge above 1920 is scaled to 1920 with even sizes, and
 * any nonzero orientation flags both conversion and rotation.
 */
package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.MediaSession2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

internal class JpegDownscaleRule(
    mediaItem: LocalMediaItem,
    playSession: MediaSession2<UniversalSession>
) : ImageRule() {

    init {
        val validFormats = arrayListOf("JPG", "JPEG")
        if (mediaItem is ImageItem) {
            with(mediaItem) {
                val ext = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                // GIF is flagged here and again by the check below, since GIF is not in
                // validFormats.
                if (ext.equals("gif", ignoreCase = true)) {
                    needsConversion = true
                }
                val format = localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
                if (format.uppercase() !in validFormats) {
                    needsConversion = true
                }
                val w = width
                val h = height
                val maxSize = 1920
                // Images with both edges at or under 1920 get no target size assigned here.
                if (maxOf(w, h) > maxSize) {
                    val ratio = w.toDouble() / h
                    // Squares go to this branch. Example: 5000x2500 has ratio 2.0, giving 1920x960
                    // at orientation 0 and 960x1920 at 90 or 270. Portrait 1500x3000 takes the
                    // else branch and gives 960x1920.
                    if (w >= h) {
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
                    } else {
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
                    // Odd results drop by one to stay even.
                    if (targetWidth % 2 == 1) {
                        targetWidth--
                    }
                    if (targetHeight % 2 == 1) {
                        targetHeight--
                    }
                }
                // Rotation is flagged independently of resizing, so a small rotated JPEG still
                // needs conversion.
                if (orientation != 0) {
                    needsConversion = true
                    rotated = true
                }
            }
        }
    }

}
