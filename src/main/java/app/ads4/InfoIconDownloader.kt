/*
 * Downloads a bitmap over HTTPS under a time limit and returns null, after logging, on any
 * failure. The connection and stream are held in outer variables so the finally block closes them
 * even when the timeout or decoding throws.
 */
package app.ads4

import android.graphics.Bitmap
import java.io.IOException
import java.io.InputStream
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.withTimeout

internal class InfoIconDownloader(
    private val dependency: DownloadConfig,
    private val urlString: String
) {

    suspend fun download(): Bitmap? {
        var connection: HttpsURLConnection? = null
        var stream: InputStream? = null
        try {
            val url = dependency.urlFactory(urlString)
            // When the limit expires this throws TimeoutCancellationException, which the Exception
            // catch logs like any other failure.
            return withTimeout(dependency.timeoutMillis) {
                val httpsConnection = (url.openConnection() as HttpsURLConnection)
                    .apply {
                        doInput = true
                        // The blocking connect and read don't see the coroutine timeout, so each
                        // gets the same limit.
                        connectTimeout = dependency.timeoutMillis.toInt()
                        readTimeout = dependency.timeoutMillis.toInt()
                    }
                stream = httpsConnection.inputStream
                connection = httpsConnection
                // A null decode becomes an exception so it is logged and ends in the same null
                // result.
                stream?.let { dependency.bitmapFactory(it) } ?: throw IOException("Bitmap decoded to null")
            }
        } catch (e: Exception) {
            Logger2.warn("Unable to download the info icon image", e)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
        return null
    }
}
