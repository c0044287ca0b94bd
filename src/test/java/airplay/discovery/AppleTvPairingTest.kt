package airplay.discovery

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import android.view.KeyEvent
import app.device.task.UniversalDeviceControl
import brand.DeviceBrand
import com.dalvevan.airplay_sender.AirplayController
import com.dalvevan.airplay_sender.AirplayJni
import device.ConnectionState
import device.DeviceEvent
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.AppleTv
import tv.TvStandIns

/** Binds the AirPlay sender's native methods to the library's stand-in (stubs: AirplayJni). */
@Implements(AirplayController::class)
class ShadowAirplayController {
    @Implementation
    fun connectNative(ip: String, port: Int, cacheDir: String?) = AirplayJni.connect(ip, port)

    @Implementation
    fun pinNative(ip: String, port: Int, pincode: String, cacheDir: String?) = AirplayJni.pin(ip, port, pincode)

    @Implementation
    fun sendKeyNative(key: String) = AirplayJni.sendKey(key)
}

/** An Apple TV announced over mDNS (the NSD shadow plays the network) is listed, asks for its PIN, pairs and takes keys. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dalvevan.airplay_sender"], shadows = [ShadowAirplayController::class])
class AppleTvPairingTest {
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun appleTvFoundByMdnsReachesItsPinPairingAndTakesAKey() {
        val tv = AppleTv()
        TvStandIns.start(0, listOf(tv))
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }

        // The TV's mDNS announcement and its resolved address, as the network hands them to NsdManager.
        val nsd = shadowOf(app.getSystemService(NsdManager::class.java))
        waitFor("AirPlay search") { nsd.getDiscoveryListeners("_raop._tcp.").orEmpty().isNotEmpty() }
        val found = NsdServiceInfo().apply { serviceName = "A1B2C3D4E5F6@Apple TV"; serviceType = "_raop._tcp." }
        nsd.getDiscoveryListeners("_raop._tcp.")!!.first().onServiceFound(found)
        waitFor("resolve") { nsd.getResolveListeners(found).orEmpty().isNotEmpty() }
        nsd.getResolveListeners(found)!!.first().onServiceResolved(NsdServiceInfo().apply {
            serviceName = found.serviceName; serviceType = found.serviceType
            host = InetAddress.getByName(tv.address()); port = 7000
        })

        fun appleTv() = UniversalDeviceControl.getAllDevices().firstOrNull { it.name == "Apple TV" }
        waitFor("Apple TV listed") { appleTv() != null }
        val device = appleTv()!!
        assertEquals(DeviceBrand.APPLE, device.brand)
        UniversalDeviceControl.connectDevice(device)
        waitFor("PIN asked") { tv.pin != null && appleTv()?.status == ConnectionState.PAIRING }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("connected") { appleTv()?.status == ConnectionState.CONNECTED }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_DPAD_UP)
        waitFor("key at the TV") { tv.keys == listOf("up") }
        tv.stop()
    }
}
