package app.connect

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.RokuTv

/** From the app's start, with the Roku stand-in connected, the Channel tab lists its apps and launches the one tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RokuChannelTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    @Test
    fun channelTabListsTheRokuAppsAndLaunchesOne() {
        val connect = connectFromTheStart("Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
        tapOnChannelTab(remoteTab(connect), "YouTube")
        waitFor("YouTube launched", { roku.log }) { roku.log.contains("launch YouTube (837)") }
    }
}
