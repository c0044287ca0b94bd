package app.connect

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.RokuTv

/** From the app's start, the Roku stand-in is listed on the connect screen and connected (the ECP session's challenge). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RokuRemoteTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    @Test
    fun rokuIsListedAndConnectedFromTheStart() {
        connectFromTheStart("Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
    }
}
