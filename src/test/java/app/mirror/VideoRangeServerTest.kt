package app.mirror

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import remote.common.utils.DeviceUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class VideoRangeServerTest {
    @Test
    fun servesTheRequestedFileFromTheRangeStart() {
        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        val server = VideoRangeServer(DeviceUtils.findAvailablePort(18080))
        server.start()
        try {
            val c = URL("http://localhost:${server.listeningPort}${video.path}").openConnection() as HttpURLConnection
            c.setRequestProperty("Range", "bytes=12-")
            assertEquals(206, c.responseCode)
            assertEquals("bytes 12-15/16", c.getHeaderField("Content-Range"))
            assertArrayEquals(byteArrayOf(12, 13, 14, 15), c.inputStream.readBytes())

            // A suffix range asks for the file's last bytes.
            val last = URL("http://localhost:${server.listeningPort}${video.path}").openConnection() as HttpURLConnection
            last.setRequestProperty("Range", "bytes=-4")
            assertEquals("bytes 12-15/16", last.getHeaderField("Content-Range"))
            assertArrayEquals(byteArrayOf(12, 13, 14, 15), last.inputStream.readBytes())

            val whole = URL("http://localhost:${server.listeningPort}${video.path}").openConnection() as HttpURLConnection
            assertEquals(200, whole.responseCode)
            assertEquals(16, whole.inputStream.readBytes().size)
        } finally {
            server.stop()
            video.delete()
        }
    }
}
