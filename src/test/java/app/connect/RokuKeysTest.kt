package app.connect

import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.BillingActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.RokuTv

/** From the app's start, with the Roku stand-in connected, the Remote tab's d-pad, number pad, volume and keyboard text reach it;
 * unpaid, the tab's paywall key opens the paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RokuKeysTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    @Test
    fun remoteTabKeysVolumeAndTextReachTheRoku() {
        val connect = connectFromTheStart("Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
        val remote = remoteTab(connect)
        sendKeysAndText(remote, "roku", "vol_up", roku.log, listOf("key Up", "key Lit_5", "key VolumeUp", "hi\""))
        // Unpaid, the tab's top-right key opens the paywall.
        shown(remote, R.id.iv_right).performClick()
        idle(1000)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), BillingActivity::class.java.name in started)
    }
}
