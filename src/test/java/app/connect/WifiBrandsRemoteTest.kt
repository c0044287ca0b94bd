package app.connect

import android.view.KeyEvent
import app.device.task.UniversalDeviceControl
import brand.DeviceBrand
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import device.ConnectionState
import device.DeviceEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.HttpTv
import tv.NetCastTv
import tv.TvStandIns
import tv.HisenseTv
import tv.VizioTv
import tv.WebOsTv

/**
 * Wi-Fi TVs of the Connect SDK brands: each stand-in TV is found by the app's own search, connects (pairing with the
 * PIN it shows) and takes a d-pad key and a volume key sent as the Remote tab sends them.
 */
@RunWith(RobolectricTestRunner::class)
class WifiBrandsRemoteTest : WifiTvFlow() {
    companion object {
        private val webOs = WebOsTv()
        private val netCast = NetCastTv()
        private val vizio = VizioTv()
        private val hisense = HisenseTv()

        @BeforeClass
        @JvmStatic
        fun startTvs() {
            val ssdp = TvStandIns.start(0, listOf(webOs, netCast, vizio, hisense))
            SSDPDiscoveryProvider.searchAddress = "127.0.0.1"
            SSDPDiscoveryProvider.searchPort = ssdp.port()
        }
    }

    @Before
    fun wifiIsUp() = wifiUp()

    /** Finds the TV by name, connects, pairs with the PIN it shows, then sends d-pad up and volume up. */
    private fun pairAndPress(tv: HttpTv, name: String, brand: DeviceBrand) {
        waitFor("$name listed") { UniversalDeviceControl.getAllDevices().any { it.name == name } }
        val device = UniversalDeviceControl.getAllDevices().first { it.name == name }
        assertEquals(brand, device.brand)
        UniversalDeviceControl.connectDevice(device)
        waitFor("PIN shown") { tv.pin != null }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("$name connected") { UniversalDeviceControl.getAllDevices().any { it.name == name && it.status == ConnectionState.CONNECTED } }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_DPAD_UP)
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_VOLUME_UP)
        waitFor("two keys at $name") { tv.keys.size >= 2 }
    }

    @Test
    fun lgNetCastPairsByItsKeyAndTakesKeys() {
        pairAndPress(netCast, "LG NetCast TV", DeviceBrand.LG_NetCAST)
        assertEquals(setOf("12", "24"), netCast.keys.toSet())
    }

    @Test
    fun vizioPairsByPinAndTakesKeys() {
        pairAndPress(vizio, "VIZIO SmartCast TV", DeviceBrand.VIZIO)
        assertEquals(setOf("3/8", "5/1"), vizio.keys.toSet())
    }

    @Test
    fun lgWebOsPairsByPinOverItsSocketAndTakesKeys() {
        pairAndPress(webOs, "[LG] webOS TV", DeviceBrand.LG_WEBOS)
        assertEquals(setOf("UP", "volumeUp"), webOs.keys.toSet())
    }

    @Test
    fun hisensePairsByPinOverMqttAndTakesKeys() {
        pairAndPress(hisense, "Hisense VIDAA TV", DeviceBrand.HISENSE)
        assertEquals(setOf("KEY_UP", "KEY_VOLUMEUP"), hisense.keys.toSet())
    }
}
