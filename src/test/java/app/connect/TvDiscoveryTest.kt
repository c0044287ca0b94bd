package app.connect

import android.os.Looper
import app.device.task.UniversalDeviceControl
import brand.DeviceBrand
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TVs answering the app's own discovery (on loopback) become remote devices of their brand. */
@RunWith(RobolectricTestRunner::class)
class TvDiscoveryTest {

    /** Search target, friendly name and maker of one TV; each answers from its own loopback address. */
    private class Tv(val st: String, val name: String, val maker: String)

    companion object {
        private val tvs = listOf(
            Tv("urn:lge-com:service:webos-second-screen:1", "[LG] webOS TV OLED55", "LG Electronics"),
            Tv("urn:schemas-udap:service:netrcu:1", "Bedroom TV", "LG Electronics"),
            Tv("urn:samsung.com:device:RemoteControlReceiver:1", "Kitchen TV", "Samsung Electronics"),
            Tv("urn:dial-multiscreen-org:service:dial:1", "Den TV", "VIZIO"),
            Tv("urn:schemas-upnp-org:device:MediaRenderer:1", "Hall TV", "Hisense"),
        )
        private val loopback = InetAddress.getByName("127.0.0.1")

        /** Runs before the app starts, so its search goes to the local responder. */
        @BeforeClass
        @JvmStatic
        fun answerSearchesOnLoopback() {
            val http = ServerSocket(0, 10, loopback)
            daemon {
                while (true) http.accept().use { socket ->
                    val path = socket.getInputStream().bufferedReader().readLine().split(" ")[1]
                    val tv = tvs[path.substring(1).toInt()]
                    val body = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>" +
                        "<friendlyName>${tv.name}</friendlyName><manufacturer>${tv.maker}</manufacturer>" +
                        "<modelName>TV</modelName></device></root>"
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: ${body.length}\r\n" +
                        "Connection: close\r\n\r\n$body").toByteArray())
                }
            }
            val ssdp = DatagramSocket(0, loopback)
            daemon {
                val buf = ByteArray(2048)
                while (true) {
                    val search = DatagramPacket(buf, buf.size)
                    ssdp.receive(search)
                    val st = String(buf, 0, search.length).lines().first { it.startsWith("ST:") }.substring(3).trim()
                    val i = tvs.indexOfFirst { it.st == st }
                    if (i < 0) continue
                    val reply = ("HTTP/1.1 200 OK\r\nST: $st\r\nLOCATION: http://127.0.0.1:${http.localPort}/$i\r\n" +
                        "USN: uuid:tv-$i::$st\r\n\r\n").toByteArray()
                    DatagramSocket(InetSocketAddress("127.0.0.${10 + i}", 0)).use {
                        it.send(DatagramPacket(reply, reply.size, search.socketAddress))
                    }
                }
            }
            SSDPDiscoveryProvider.searchAddress = "127.0.0.1"
            SSDPDiscoveryProvider.searchPort = ssdp.localPort
        }

        private fun daemon(body: () -> Unit) = Thread { runCatching(body) }.apply { isDaemon = true }.start()
    }

    @Test
    fun lgSamsungVizioAndHisenseTvsAreListedUnderTheirBrands() {
        val expected = mapOf(
            "[LG] webOS TV OLED55" to DeviceBrand.LG_WEBOS,
            "Bedroom TV" to DeviceBrand.LG_NetCAST,
            "Kitchen TV" to DeviceBrand.SAMSUNG_LEGACY,
            "Den TV" to DeviceBrand.VIZIO,
            "Hall TV" to DeviceBrand.HISENSE,
        )
        var found = emptyMap<String, DeviceBrand>()
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            found = UniversalDeviceControl.getAllDevices().associate { it.name to it.brand }
            if (found.keys.containsAll(expected.keys)) break
            Thread.sleep(100)
        }
        assertEquals(expected, found.filterKeys { it in expected })
    }
}
