package app.connect

import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ImageView
import app.device.task.UniversalDeviceControl
import app.firetv2.FireTvDeviceInfo
import brand.DeviceBrand
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import device.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.FireTv
import tv.HisenseTv
import tv.HttpTv
import tv.NetCastTv
import tv.SamsungLegacyTv
import tv.VizioTv
import tv.WebOsTv

/**
 * From the app's start, a Wi-Fi TV that pairs by the PIN it shows: it is tapped on the connect screen, its PIN is typed
 * into the dialog that opens, and the Remote tab's d-pad up and then its panel's volume up reach it (a Fire TV's panel
 * has volume keys once the set's properties, which the app asks for once it connects, report volume support). Each brand
 * below runs this test in a process of its own, as the app's start runs once a process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
abstract class WifiBrandsRemoteTest(
    private val tv: HttpTv, private val name: String, private val brand: DeviceBrand,
    private val panelKey: String, private val wanted: Set<String>,
) : WifiTvFlow() {
    @Test
    fun pairsByThePinTypedInTheDialogAndTakesTheRemoteTabKeys() {
        startTv(tv)
        // The app's own SSDP search (Fire TV) goes where the ssdp.port setting points.
        System.setProperty("ssdp.port", SSDPDiscoveryProvider.searchPort.toString())
        val connect = connectFromTheStart(name)
        assertEquals(brand, UniversalDeviceControl.getAllDevices().first { it.name == name }.brand)
        typePin(connect) { tv.pin }
        waitConnected(name, tv.keys)
        connected()
        val remote = remoteTab(connect)
        pressUp(remote)
        waitFor("d-pad up at $name", { tv.keys }) { tv.keys.isNotEmpty() }
        shown(remote, panelKey).performClick()
        waitFor("keys at $name", { tv.keys }) { tv.keys.size >= 2 }
        assertEquals(wanted, tv.keys.toSet())
        moreKeys(remote, tv.keys)
    }

    /** What the app does once connected before its Remote tab opens. */
    open fun connected() {}

    /** Keys of this brand's panel pressed after those, each waited for at the TV. */
    open fun moreKeys(remote: RemoteFragment, keys: List<String>) {}

    /** The touchpad pressed and dragged 20 px right and 10 px down (the pointer moves twice that), then tapped: what the
     * TV got from each. */
    fun dragThenTap(remote: RemoteFragment, keys: List<String>): List<String> {
        val before = keys.size
        val pad = shown(remote, "remote_drag_pad")
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 120f, 110f)
        touch(MotionEvent.ACTION_UP, 120f, 110f)
        waitFor("the pointer's move at the TV", { keys }) { keys.size > before }
        touch(MotionEvent.ACTION_DOWN, 120f, 110f)
        touch(MotionEvent.ACTION_UP, 120f, 110f)
        waitFor("the pointer's click at the TV", { keys }) { keys.size > before + 1 }
        return keys.drop(before)
    }
}

class LgWebOsRemoteTest : WifiBrandsRemoteTest(webOs, "[LG] webOS TV", DeviceBrand.LG_WEBOS, "remote_lg_volume_up", setOf("UP", "volumeUp")) {
    companion object {
        val webOs = WebOsTv()
    }

    /** Two volume keys tapped back to back: the second waits in the TV service's queue for the first one's reply; then the
     * Channel tab lists the TV's channels and the one tapped is tuned to. */
    override fun moreKeys(remote: RemoteFragment, keys: List<String>) {
        shown(remote, "remote_lg_volume_down").performClick()
        shown(remote, "remote_lg_volume_up").performClick()
        waitFor("both volume keys at the TV", { keys }) { keys.size >= 4 }
        assertEquals(listOf("volumeDown", "volumeUp"), keys.drop(2))
        assertEquals(listOf("type:move dx:40 dy:20 down:0", "type:click"), dragThenTap(remote, keys))
        tapOnChannelTab(remote, "KTTV")
        waitFor("the TV tuned to KTTV", { webOs.log }) { webOs.log.contains("channel 11-1 KTTV") }
    }
}

class LgNetCastRemoteTest : WifiBrandsRemoteTest(NetCastTv(), "LG NetCast TV", DeviceBrand.LG_NetCAST, "remote_lg_volume_up", setOf("12", "24")) {
    /** Then the Channel tab lists the TV's installed apps (its second list) and starts the one tapped. */
    override fun moreKeys(remote: RemoteFragment, keys: List<String>) {
        assertEquals(listOf("move 40 20", "click"), dragThenTap(remote, keys))
        tapOnChannelTab(remote, "Web Browser")
        waitFor("Web Browser launched", { keys }) { "launch Web Browser" in keys }
    }
}

class VizioRemoteTest : WifiBrandsRemoteTest(vizio, "VIZIO SmartCast TV", DeviceBrand.VIZIO, "remote_vizio_volume_up", setOf("3/8", "5/1")) {
    companion object {
        val vizio = VizioTv()
    }

    /** The keyboard text field's delete key, as the soft keyboard sends it, reaches the TV as its backspace key; the
     * Channel tab lists the TV's apps that its availability file (served here by the TV) offers and launches one. */
    override fun moreKeys(remote: RemoteFragment, keys: List<String>) {
        val field = shown(remote, "remote_send_single_char")
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) field.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DEL))
        waitFor("the delete key at the TV", { keys }) { keys.size >= 3 }
        assertEquals("0/8", keys[2])
        System.setProperty("vizio.app.availability", "http://127.0.0.9:7345/appservice/app_availability_prod.json")
        // The connect screen's late "connected" returns the main screen to its Remote tab once; the tab is tapped after it.
        ((remote.requireActivity() as MainActivity).binding as ActivityMainBinding).tabBottom.tabs[1].performClick()
        idle(3000)
        tapOnChannelTab(remote, "YouTube")
        waitFor("YouTube launched", { vizio.log }) { "launch YouTube" in vizio.log }
    }
}

class HisenseRemoteTest : WifiBrandsRemoteTest(hisense, "Hisense VIDAA TV", DeviceBrand.HISENSE, "remote_hisense_volume_up", setOf("KEY_UP", "KEY_VOLUMEUP")) {
    companion object { val hisense = HisenseTv() }

    /** The Channel tab lists the TV's apps and launches the one tapped. */
    override fun moreKeys(remote: RemoteFragment, keys: List<String>) {
        tapOnChannelTab(remote, "YouTube")
        waitFor("YouTube launched", { hisense.log }) { "launch YouTube (youtube)" in hisense.log }
    }
}

class FireTvRemoteTest : WifiBrandsRemoteTest(fireTv, "Fire TV Stick", DeviceBrand.AMAZON, "remote_amazon_plus_vol_up", setOf("dpad_up", "volume_up")) {
    companion object { val fireTv = FireTv() }

    override fun connected() = waitFor("the Fire TV's volume support") {
        (UniversalDeviceControl.getAllDevices().first { it.name == "Fire TV Stick" }.device as FireTvDeviceInfo).volumeCapability
    }

    /** The play key goes to the set's media API, whose reply the remote's play callback takes; the panel's rewind scans
     * back: key down, then key up once the TV took the key down. Then the Channel tab lists the set's apps and launches
     * the one tapped. */
    override fun moreKeys(remote: RemoteFragment, keys: List<String>) {
        shown(remote, "remote_amazon_plus_play_pause").performClick()
        waitFor("play at the Fire TV", { keys }) { "media play" in keys }
        shown(remote, "remote_amazon_plus_retreat").performClick()
        val scan = Regex("key(Down|Up)")
        waitFor("rewind at the Fire TV", { keys }) { keys.count { scan.containsMatchIn(it) } >= 2 }
        assertEquals(listOf("keyDown", "keyUp"), keys.mapNotNull { scan.find(it)?.value })
        tapOnChannelTab(remote, "Prime Video")
        waitFor("Prime Video launched", { fireTv.log }) { "launch Prime Video (com.amazon.avod)" in fireTv.log }
    }
}

/**
 * A Samsung TV from before Tizen pairs by the PIN it shows: the PIN typed into the dialog is sealed into the hello of
 * pairing step 1 with keys the app keeps hidden; empty here, they leave the hello empty, so the TV turns it down; the
 * app runs the pairing once more, then gives up: the TV is not listed as connected and the error toast shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SamsungLegacyPairingTest : WifiTvFlow() {
    @Test
    fun thePinTypedInTheDialogReachesPairingStepOneAndItsFailureEndsThePairing() {
        val tv = SamsungLegacyTv()
        val name = "Samsung Smart TV 2014"
        startTv(tv)
        val connect = connectFromTheStart(name)
        assertEquals(DeviceBrand.SAMSUNG_LEGACY, UniversalDeviceControl.getAllDevices().first { it.name == name }.brand)
        val toasts = ShadowToast.shownToastCount()
        typePin(connect) { tv.pin }
        val status = { UniversalDeviceControl.getAllDevices().first { it.name == name }.status }
        waitFor("the pairing given up", { "hellos ${tv.hellos} status ${status()}" }) {
            tv.hellos.size == 2 && status() != ConnectionState.CONNECTING && status() != ConnectionState.PAIRING
        }
        assertEquals(listOf("", ""), tv.hellos)
        assertNotEquals(ConnectionState.CONNECTED, status())
        waitFor("the error toast") { ShadowToast.shownToastCount() > toasts }
        assertTrue(ShadowToast.getLatestToast().view is ImageView)
    }
}
