package app.connect

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.FireTv
import tv.TvStandIns

/**
 * Wi-Fi TVs of the brands with their own protocols: each stand-in is found by the app's own search, connects (pairing
 * with the PIN it shows) and takes a d-pad key and a volume key sent as the Remote tab sends them.
 */
@RunWith(RobolectricTestRunner::class)
class WifiBrands2RemoteTest {
    companion object {
        private val fireTv = FireTv()

        @BeforeClass
        @JvmStatic
        fun startTvs() {
            // The app's own SSDP search (Fire TV) goes where the ssdp.address and ssdp.port settings point.
            System.setProperty("ssdp.port", TvStandIns.start(0, listOf(fireTv)).port().toString())
        }
    }

    /** The phone is on Wi-Fi, as the app's network watch hears it. */
    @Before
    fun wifiUp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what: " + UniversalDeviceControl.getAllDevices().map { it.name + " " + it.status })
    }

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
