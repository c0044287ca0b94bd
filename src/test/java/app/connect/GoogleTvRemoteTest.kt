package app.connect

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.device.task.UniversalDeviceControl
import com.dalvevan.universal.remote.R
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
import tv.AndroidTv
import tv.TvStandIns

/**
 * From the app's start, a Google TV announced over mDNS (the NSD shadow plays the network) is tapped on the connect
 * screen, pairs over TLS with the code it shows, and takes the Remote tab's d-pad and volume keys on its remote port.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GoogleTvRemoteTest : WifiTvFlow() {
    @Test
    fun googleTvPairsWithItsCodeAndTakesRemoteTabKeys() {
        val tv = AndroidTv()
        TvStandIns.start(0, listOf(tv))
        val type = "_androidtvremote2._tcp."
        val nsd = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
        waitFor("Google TV search") { nsd.getDiscoveryListeners(type).orEmpty().isNotEmpty() }
        val found = NsdServiceInfo().apply { serviceName = "Google TV"; serviceType = type }
        nsd.getDiscoveryListeners(type)!!.first().onServiceFound(found)
        waitFor("resolve") { nsd.getResolveListeners(found).orEmpty().isNotEmpty() }
        nsd.getResolveListeners(found)!!.first().onServiceResolved(NsdServiceInfo().apply {
            serviceName = found.serviceName; serviceType = type
            host = InetAddress.getByName(tv.address()); port = AndroidTv.REMOTE_PORT
        })

        connectFromTheStart("Google TV")
        fun googleTv() = UniversalDeviceControl.getAllDevices().first { it.name == "Google TV" }
        waitFor("code shown", { googleTv().status }) { tv.pin != null && googleTv().status == ConnectionState.PAIRING }
        UniversalDeviceControl.sendRemoteAction(googleTv(), DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitConnected("Google TV", listOf())
        val remote = remoteTab()
        pressUp(remote)
        shown(remote, R.id.remote_google_vol_up).performClick()
        waitFor("keys at the TV", { tv.keys }) { tv.keys.size >= 2 }
        assertEquals(listOf(19, 24), tv.keys)
    }
}
