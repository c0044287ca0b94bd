package app.connect

import com.dalvevan.universal.remote.ui.panelKeysInPlace
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.TizenTv

/** From the app's start, the Samsung Tizen stand-in is listed on the connect screen, allows the phone, connects, shows each
 * key of its panel and the power key inside the window where a tap at its centre reaches it, and takes
 * the Remote tab's d-pad, number pad, volume and keyboard text; its Channel tab lists the TV's apps and launches the one
 * tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TizenRemoteTest : WifiTvFlow() {
    companion object {
        val tizen = TizenTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(tizen)
    }

    @Test
    fun samsungTizenConnectsAndTakesTheRemoteTabKeysAndChannels() {
        val connect = connectFromTheStart("[TV] Samsung Q60 Series")
        waitConnected("[TV] Samsung Q60 Series", tizen.log)
        val remote = remoteTab(connect)
        panelKeysInPlace(remote, "samsung")
        sendKeysAndText(remote, "samsung", "volume_up", tizen.log, listOf("key KEY_UP", "key KEY_5", "key KEY_VOLUP", "text \"hi\""))
        tapOnChannelTab(remote, "YouTube")
        waitFor("YouTube launched", { tizen.log }) { tizen.log.contains("launch YouTube (111299001912)") }
    }
}
