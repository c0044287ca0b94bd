package app.connect

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.TizenTv

/** From the app's start, the Samsung Tizen stand-in is listed on the connect screen, allows the phone and connects. */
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
    fun samsungTizenIsListedAllowsThePhoneAndConnects() {
        connectFromTheStart("[TV] Samsung Q60 Series")
        waitConnected("[TV] Samsung Q60 Series", tizen.log)
    }
}
