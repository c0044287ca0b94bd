/*
 * Decodes an image from its content URI, optionally rotates and scales it, and writes it as a
 * quality-50 JPEG into ImageRuleFactory.cacheDir. It then passes the resulting path to the
 * callback, which runs synchronously on the calling thread. BUSY is set while a call runs, and a
 * call made while it is set gets null at once. A missing cache directory or a failed decode or
 * rotation also gives null.
 */
package app.consent

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import kotlin.Function1 as ResultCallback2
import app.media.imagerule.ImageRuleFactory
import com.dalvevan.universal.remote.UniversalApplication
import remote.common.media.local.image.ImageItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// Image rotation/scaling helper that writes the result as a JPEG into the cache directory.
object ImageTranscoder {
    @JvmStatic
    fun transcodeImage(
        application: UniversalApplication,
        imageFile: ImageItem,
        width: Int,
        height: Int,
        rotation: Int,
        callback: ResultCallback2<String?, Unit>
    ) {
        if (BUSY) {
            callback.invoke(null)
            return
        }
        BUSY = true
        if (ImageRuleFactory.cacheDir == null) {
            BUSY = false
            callback.invoke(null)
            return
        }
        var bitmap: Bitmap? = try {
            application.getContentResolver().openInputStream(imageFile.localUri)?.use { BitmapFactory.decodeStream(it) }
        } catch (ignored: Exception) {
            BUSY = false
            callback.invoke(null)
            return
        }
        // A rotation of zero or less skips this step. createBitmap may return the same bitmap, so
        // the source is recycled only when a new one was made.
        if (bitmap != null && rotation > 0) {
            try {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                var rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle()
                }
                bitmap = rotatedBitmap
            } catch (ignored: Exception) {
                BUSY = false
                callback.invoke(null)
                return
            }
        }
        // Scaling happens only when both width and height are positive; for example, 0 x 600 keeps
        // the decoded size.
        if (bitmap != null && (width > 0 && height > 0)) {
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            if (scaledBitmap != bitmap) {
                bitmap.recycle()
            }
            bitmap = scaledBitmap
        }
        // Null here means the URI gave no stream or the stream could not be decoded.
        if (bitmap == null) {
            BUSY = false
            callback.invoke(null)
            return
        }
        if (ImageRuleFactory.cacheDir != null && !ImageRuleFactory.cacheDir!!.exists()) {
            ImageRuleFactory.cacheDir?.mkdirs()
        }
        // The name combines the current time and the rotation, for example
        // image_transcode_<millis>_90.jpg. An existing file with that name is deleted first.
        val path = StringBuilder()
            .append(if (ImageRuleFactory.cacheDir == null) "" else ImageRuleFactory.cacheDir!!.getAbsolutePath()).append("/image_transcode_").append(System.currentTimeMillis()).append("_").append(rotation)
            .append(".jpg").toString()
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        var stream: FileOutputStream? = null
        // Empty when the bitmap could not be written.
        var result = ""
        try {
            stream = FileOutputStream(file)
            // Only a successful compress sets result to the path; otherwise the callback gets an
            // empty string, not null.
            val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
            if (success) {
                result = path
            }
        } catch (e: IOException) {
            bitmap.recycle()
            if (stream != null) {
                stream.close()
            }
            BUSY = false
            callback.invoke(result)
            return
        } catch (th: Throwable) {
            bitmap.recycle()
            stream?.close()
            throw th
        }
        bitmap.recycle()
        stream?.close()
        BUSY = false
        callback.invoke(result)
    }

    @JvmField
    var BUSY = false
}
