/*
 * Groups the dispatcher, factories and time limit that InfoIconDownloader reads.
 */
package app.ads4

import android.graphics.Bitmap
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DownloadConfig {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val urlFactory: (String) -> URL = UrlFactory
    val bitmapFactory: (InputStream) -> Bitmap? = BitmapDecoder
    /**
     * One second, used for the coroutine timeout and the socket timeouts.
     */
    val timeoutMillis: Long = 1000
}
