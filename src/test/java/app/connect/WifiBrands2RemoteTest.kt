package app.connect

import android.view.KeyEvent
import app.device.task.UniversalDeviceControl
import brand.DeviceBrand
import device.ConnectionState
import device.DeviceEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.FireTv
import tv.TvStandIns

/**
 * Wi-Fi TVs of the brands with their own protocols: each stand-in is found by the app's own search, connects (pairing
 * with the PIN it shows) and takes a d-pad key and a volume key sent as the Remote tab sends them.
 */
@RunWith(RobolectricTestRunner::class)
class WifiBrands2RemoteTest : WifiTvFlow() {
    companion object {
        private val fireTv = FireTv()

        @BeforeClass
        @JvmStatic
        fun startTvs() {
            // The app's own SSDP search (Fire TV) goes where the ssdp.address and ssdp.port settings point.
            System.setProperty("ssdp.port", TvStandIns.start(0, listOf(fireTv)).port().toString())
        }
    }

    @Before
    fun wifiIsUp() = wifiUp()

    @Test
    fun fireTvPairsByPinOverHttpsAndTakesKeys() {
        val name = "Fire TV Stick"
        waitFor("$name listed") { UniversalDeviceControl.getAllDevices().any { it.name == name } }
        val device = UniversalDeviceControl.getAllDevices().first { it.name == name }
        assertEquals(DeviceBrand.AMAZON, device.brand)
        UniversalDeviceControl.connectDevice(device)
        waitFor("PIN shown") { fireTv.pin != null }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.SEND_PAIR_KEY, fireTv.pin)
        waitFor("$name connected") { UniversalDeviceControl.getAllDevices().any { it.name == name && it.status == ConnectionState.CONNECTED } }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_DPAD_UP)
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_VOLUME_UP)
        waitFor("two keys at $name") { fireTv.keys.size >= 2 }
        assertEquals(setOf("dpad_up", "volume_up"), fireTv.keys.toSet())
    }
}
