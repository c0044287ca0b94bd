package app.airplay

import app.mirror2.MirrorFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        announce("_raop._tcp.", "A1B2C3D4E5F6@Apple TV", tv, 7000)
        typePin(connectFromTheStart("Apple TV")) { tv.pin }
        waitConnected("Apple TV", tv.keys)

        val mirror = openMirrorScreen()
        tapStart(mirror)
        waitFor("the sender's failure shown", { ShadowToast.getTextOfLatestToast() }) {
            ShadowToast.getTextOfLatestToast()?.contains("Connection failed") == true
        }
        tv.stop()
    }
}
