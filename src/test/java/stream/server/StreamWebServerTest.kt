package stream.server

import org.robolectric.RuntimeEnvironment
import com.dalvevan.universal.remote.UniversalApplication
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.common.utils.DeviceUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class StreamWebServerTest {
    private val host = StreamHost(
        RuntimeEnvironment.getApplication() as UniversalApplication, DeviceUtils.findAvailablePort(19991)
    )
    private val image = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(10) { it.toByte() }) }

    @After
    fun tearDown() {
        host.server.stop()
        image.delete()
    }

    private fun get(key: String, range: String? = null): HttpURLConnection {
        val c = URL("http://localhost:${host.port}/$key").openConnection() as HttpURLConnection
        range?.let { c.setRequestProperty("Range", it) }
        return c
    }

    @Test
    fun servesRegisteredImageWholeAndByRange() {
        host.server.start()
        val key = StreamRegistry.register(
            StreamRegistry.StreamEntry(image.path, StreamRegistry.ProfileType.DLNA, "image/jpeg"),
            StreamRegistry.encode(image.path)
        )
        assertEquals(".jpg", key.substring(key.length - 4))

        val whole = get(key)
        assertEquals(200, whole.responseCode)
        assertEquals("image/jpeg", whole.contentType)
        assertEquals("Streaming", whole.getHeaderField("TransferMode.DLNA.ORG"))
        assertArrayEquals(image.readBytes(), whole.inputStream.readBytes())

        // The end is clamped to the file's last byte.
        val part = get(key, "bytes=7-20")
        assertEquals(206, part.responseCode)
        assertEquals("bytes 7-9/10", part.getHeaderField("Content-Range"))
        assertArrayEquals(byteArrayOf(7, 8, 9), part.inputStream.readBytes())

        // A suffix range asks for the file's last bytes.
        val last = get(key, "bytes=-2")
        assertEquals(206, last.responseCode)
        assertEquals("bytes 8-9/10", last.getHeaderField("Content-Range"))
        assertArrayEquals(byteArrayOf(8, 9), last.inputStream.readBytes())

        // HEAD reports the whole file's length and sends no body.
        val head = get(key).apply { requestMethod = "HEAD" }
        assertEquals(200, head.responseCode)
        assertEquals("10", head.getHeaderField("Content-Length"))

        assertEquals(404, get("unknown.jpg").responseCode)
    }

    @Test
    fun proxiesARemoteUrlWithTheClientsRange() {
        // The mirror server serves the files of its HLS folder, here the photo's.
        com.dalvevan.m3u8mirror.M3U8MirrorManager.currentUrl = image.parent
        val upstream = app.mirror.VideoRangeServer(DeviceUtils.findAvailablePort(18090))
        upstream.start()
        host.server.start()
        try {
            val url = "http://localhost:${upstream.listeningPort}${image.path}"
            val key = StreamRegistry.register(
                StreamRegistry.StreamEntry(url, StreamRegistry.ProfileType.OTHER, "video/mp4"), StreamRegistry.encode(url)
            )
            val part = get(key, "bytes=8-")
            assertEquals(206, part.responseCode)
            assertEquals("bytes 8-9/10", part.getHeaderField("Content-Range"))
            assertArrayEquals(byteArrayOf(8, 9), part.inputStream.readBytes())
        } finally {
            upstream.stop()
        }
    }

    @Test
    fun passesOnTheUpstreamsErrorStatus() {
        host.server.start()
        val url = "http://localhost:${host.port}/unknown.jpg"
        val key = StreamRegistry.register(
            StreamRegistry.StreamEntry(url, StreamRegistry.ProfileType.OTHER, "video/mp4"), StreamRegistry.encode(url)
        )
        assertEquals(404, get(key).responseCode)
    }
}
