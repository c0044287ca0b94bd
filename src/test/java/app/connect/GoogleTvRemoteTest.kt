package app.connect

import app.device.task.UniversalDeviceControl
import com.dalvevan.universal.remote.R
import device.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.AndroidTv

/**
 * From the app's start, a Google TV announced over mDNS (the NSD shadow plays the network) is tapped on the connect
 * screen, pairs over TLS with the code it shows typed into the PIN dialog, and takes the Remote tab's d-pad and volume
 * keys on its remote port.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GoogleTvRemoteTest : WifiTvFlow() {
    @Test
    fun googleTvPairsWithItsCodeAndTakesRemoteTabKeys() {
        val tv = AndroidTv()
        val connect = pairGoogleTv(tv)
        val remote = remoteTab(connect)
        pressUp(remote)
        waitFor("d-pad up at the TV", { tv.keys }) { tv.keys.isNotEmpty() }
        shown(remote, R.id.remote_google_vol_up).performClick()
        waitFor("keys at the TV", { tv.keys }) { tv.keys.size >= 2 }
        assertEquals(listOf(19, 24), tv.keys)
    }
}

/** A connected Google TV closes its remote channel, as one that is turned off does: the app shows it disconnected. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class GoogleTvChannelClosedTest : WifiTvFlow() {
    @Test
    fun googleTvThatClosesItsChannelShowsDisconnected() {
        val tv = AndroidTv()
        pairGoogleTv(tv)
        waitFor("the TV's remote channel") { tv.remoteChannel != null }
        tv.remoteChannel.close()
        val status = { UniversalDeviceControl.getAllDevices().first { it.name == "Google TV" }.status }
        waitFor("Google TV disconnected", status) { status() == ConnectionState.DISCONNECTED }
    }
}
