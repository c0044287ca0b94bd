package app.mirror

import com.dalvevan.m3u8mirror.M3U8MirrorManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import remote.common.utils.DeviceUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

class VideoRangeServerTest {
    @Test
    fun servesTheRequestedFileFromTheRangeStart() {
        val folder = Files.createTempDirectory("m3u8").toFile()
        M3U8MirrorManager.currentUrl = folder.path
        val video = File.createTempFile("clip", ".mp4", folder).apply { writeBytes(ByteArray(16) { it.toByte() }) }
        val server = VideoRangeServer(DeviceUtils.findAvailablePort(18080))
        server.start()
        try {
            val c = URL("http://localhost:${server.listeningPort}${video.path}").openConnection() as HttpURLConnection
            c.setRequestProperty("Range", "bytes=12-")
            assertEquals(206, c.responseCode)
            assertEquals("bytes 12-15/16", c.getHeaderField("Content-Range"))
            assertArrayEquals(byteArrayOf(12, 13, 14, 15), c.inputStream.readBytes())

            // A closed range gets only its own bytes.
            val middle = URL("http://localhost:${server.listeningPort}${video.path}").openConnection() as HttpURLConnection
            middle.setRequestProperty("Range", "bytes=2-5")
            assertEquals("bytes 2-5/16", middle.getHeaderField("Content-Range"))
            assertArrayEquals(byteArrayOf(2, 3, 4, 5), middle.inputStream.readBytes())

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
            folder.deleteRecursively()
        }
    }

    @Test
    fun servesNoFileOutsideTheMirrorFolder() {
        val folder = Files.createTempDirectory("m3u8").toFile()
        M3U8MirrorManager.currentUrl = folder.path
        val other = File.createTempFile("notes", ".txt").apply { writeText("not for the TV") }
        val server = VideoRangeServer(DeviceUtils.findAvailablePort(18080))
        server.start()
        try {
            val c = URL("http://localhost:${server.listeningPort}${other.path}").openConnection() as HttpURLConnection
            assertEquals(404, c.responseCode)
        } finally {
            server.stop()
            other.delete()
            folder.deleteRecursively()
        }
    }
}
