package app.airplay

import app.mirror2.MirrorFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import airplay.discovery.ShadowAirplayController
import tv.AppleTv
import tv.TvStandIns

/**
 * From the app's start, an Apple TV found over mDNS is paired; the Mirroring tab's mirror button then tells the user
 * the feature is not supported (DeviceFeatureHelper refuses Apple TVs) and opens no mirror screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.airplay_sender"],
    shadows = [ShadowAirplayController::class])
class AirPlayMirrorTest : MirrorFlow() {
    @Test
    fun theMirroringTabRefusesAnAppleTv() {
        val tv = AppleTv()
        TvStandIns.start(0, listOf(tv))
        announce("_raop._tcp.", "A1B2C3D4E5F6@Apple TV", tv, 7000)
        val connect = connectFromTheStart("Apple TV")
        typePin(connect) { tv.pin }
        waitConnected("Apple TV", tv.keys)

        // The first commit refuses mirroring to an Apple TV from the tab: the user is told it is not supported.
        val main = tapMirrorOnTheTab(connect)
        val dialog = main.supportFragmentManager.findFragmentByTag("featureNotSupportDialog-FragmentMirror") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
        tv.stop()
    }
}
