package app.mirror4

import app.connect.DeviceEntry
import app.infrared.load.DeviceManager
import app.mirror2.MirrorManager
import brand.DeviceBrand
import com.connectsdk.device.ConnectableDevice
import device.ConnectionState
import java.io.IOException
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.mirror5.MirrorManager as WebReceiver

/** Mirroring to an LG webOS TV's browser: the phone serves the receiver page the TV opens. */
@RunWith(RobolectricTestRunner::class)
class WebMirrorReceiverPageTest {
    @Test
    fun anLgTvConnectingGetsAWebMirrorSessionAndTheReceiverPageIsServed() {
        val tv = ConnectableDevice("127.0.0.6", "[LG] webOS TV", "OLED55", "1").apply { id = "lg-webos" }
        DeviceManager.updateDevice(DeviceEntry(DeviceBrand.LG_WEBOS, tv), "lg-webos")
        DeviceManager.updateDeviceStatus("lg-webos", ConnectionState.CONNECTED)

        val session = MirrorManager.getLatestSession()!!
        assertTrue(session.rawSession is WebMirrorSession)
        assertEquals(WebMirrorManager.instance, MirrorManager.sessionsById[session.id])
        // The web backend's thread starts the page server on the first free port from 8085.
        var page = ""
        for (attempt in 1..50) {
            page = try {
                URL("http://127.0.0.1:${WebReceiver.sessionId}/").readText()
            } catch (e: IOException) {
                Thread.sleep(100)
                continue
            }
            break
        }
        assertTrue(page.contains("new WebSocket(\"ws://\" + host + \":\" + CONTROL_PORT)"))
    }
}
