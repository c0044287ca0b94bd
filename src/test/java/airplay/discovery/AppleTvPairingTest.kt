package airplay.discovery

import app.connect.WifiTvFlow
import com.dalvevan.airplay_sender.AirplayController
import com.dalvevan.airplay_sender.AirplayJni
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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

/**
 * From the app's start, an Apple TV announced over mDNS (the NSD shadow plays the network) is tapped on the connect
 * screen, asks for its PIN, pairs with it typed into the PIN dialog and takes the Remote tab's d-pad key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = ["com.dalvevan.airplay_sender"], shadows = [ShadowAirplayController::class])
class AppleTvPairingTest : WifiTvFlow() {
    @Test
    fun appleTvFoundByMdnsPairsByThePinTypedInTheDialogAndTakesAKey() {
        val tv = AppleTv()
        TvStandIns.start(0, listOf(tv))
        wifiUp()
        announce("_raop._tcp.", "A1B2C3D4E5F6@Apple TV", tv, 7000)
        val connect = connectFromTheStart("Apple TV")
        typePin(connect) { tv.pin }
        waitConnected("Apple TV", tv.keys)
        pressUp(remoteTab(connect))
        waitFor("key at the TV", { tv.keys }) { tv.keys == listOf("up") }
        tv.stop()
    }
}
