/*
 * Wraps BitmapFactory stream decoding as a function value; an undecodable stream yields null.
 */
package app.ads4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

internal object BitmapDecoder : (InputStream) -> Bitmap? {

    override fun invoke(stream: InputStream): Bitmap? {
        return BitmapFactory.decodeStream(stream)
    }
}
