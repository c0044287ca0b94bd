package app.connect

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.RokuTv

/** From the app's start, with the Roku stand-in connected, the Remote tab's d-pad, number pad, volume and keyboard text reach it. */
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
        connectFromTheStart("Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
        sendKeysAndText(remoteTab(), "roku", "vol_up")
        val wanted = listOf("key Up", "key Lit_5", "key VolumeUp", "hi\"")
        waitFor("keys at the Roku", { roku.log }) { wanted.all { w -> roku.log.any { it.startsWith(w) || it.endsWith(w) } } }
    }
}
