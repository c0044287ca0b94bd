package app.airplay

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.device.task.UniversalDeviceControl
import app.mirror2.MirrorFlow
import device.ConnectionState
import device.DeviceEvent
import java.net.InetAddress
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import airplay.discovery.ShadowAirplayController
import tv.AppleTv
import tv.TvStandIns

/**
 * From the app's start, an Apple TV found over mDNS is paired, and the mirror screen's start hands the AirPlay session
 * to the mirror sender, whose stand-in refuses the connection: the screen shows the failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = ["com.dalvevan.airplay_sender"],
    shadows = [ShadowAirplayController::class])
class AirPlayMirrorTest : MirrorFlow() {
    @Test
    fun startMirroringReachesTheAirPlaySender() {
        val tv = AppleTv()
        TvStandIns.start(0, listOf(tv))
        ShadowChoreographer.setPaused(true)
        wifiUp()
        org.robolectric.Robolectric.buildActivity(com.dalvevan.universal.remote.ui.SplashActivity::class.java).setup()
        idle(10000)
        // The TV's mDNS announcement and its resolved address, as the network hands them to NsdManager.
        val nsd = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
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
        UniversalDeviceControl.connectDevice(appleTv()!!)
        waitFor("PIN asked") { tv.pin != null && appleTv()?.status == ConnectionState.PAIRING }
        UniversalDeviceControl.sendRemoteAction(appleTv()!!, DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("connected") { appleTv()?.status == ConnectionState.CONNECTED }

        val mirror = openMirrorScreen()
        tapStart(mirror)
        waitFor("the sender's failure shown", { ShadowToast.getTextOfLatestToast() }) {
            ShadowToast.getTextOfLatestToast()?.contains("Connection failed") == true
        }
        tv.stop()
    }
}
