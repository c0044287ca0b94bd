package app.ads4

import java.net.ServerSocket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoIconDownloaderTest {
    @Test
    fun anIconServerThatNeverAnswersGivesNullWithinTheTimeLimit() {
        // The server takes the connection and then sends nothing.
        ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { server ->
            val accepted = Executors.newSingleThreadExecutor().submit<java.net.Socket> { server.accept() }
            val download = Executors.newSingleThreadExecutor().submit<Any?> {
                runBlocking { InfoIconDownloader(DownloadConfig(), "https://127.0.0.1:${server.localPort}/icon.png").download() }
            }
            try {
                assertNull(download.get(10, TimeUnit.SECONDS))
            } finally {
                download.cancel(true)
                accepted.get(1, TimeUnit.SECONDS).close()
            }
        }
    }
}
