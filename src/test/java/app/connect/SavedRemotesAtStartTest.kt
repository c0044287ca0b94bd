package app.connect

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalvatec.RecordingIrEmitter
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.device.DeviceCacheControl
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.IRRemoteActivity
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SplashActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import remote.model.DeviceInfo
import tv.RokuTv

/**
 * The remotes that an earlier run saved (a Roku over Wi-Fi, LG's second IR code set) stand in the device database; at
 * the app's next start My Remote lists them, and each reopens: the IR remote sends that set's codes, the Roku connects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [RecordingIrEmitter::class])
class SavedRemotesAtStartTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): ActivityController<T> {
        var intent: android.content.Intent? = null
        waitFor("${type.simpleName} opened") { (intent ?: shadowOf(from).nextStartedActivity.also { intent = it }) != null }
        assertEquals(type.name, intent!!.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle(500) }
    }

    private fun tap(view: View) {
        assertTrue("view ${view.id} shown with a size, inside the window",
            view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(android.graphics.Rect()))
        view.performClick()
        idle()
    }

    /** My Remote's row named name, once listed. */
    private fun row(myRemote: FragmentMyRemote, name: String): View {
        val list = myRemote.requireView().findViewById<RecyclerView>(R.id.rv_my_remote)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        waitFor("$name on My Remote", { rows().map { it.findViewById<TextView>(R.id.my_remote_item_name)?.text } }) {
            rows().any { it.findViewById<TextView>(R.id.my_remote_item_name)?.text == name }
        }
        return rows().first { it.findViewById<TextView>(R.id.my_remote_item_name)?.text == name }
    }

    /** The NEC code that build/make_ir_db.py gives a key: address, its complement, command, its complement. */
    private fun nec(address: Int, command: Int): IntArray {
        val bits = listOf(address, address xor 0xFF, command, command xor 0xFF).flatMap { b -> (0 until 8).map { (b shr it) and 1 } }
        return intArrayOf(9000, 4500) + bits.flatMap { listOf(560, if (it == 1) 1690 else 560) } + 560
    }

    @Test
    fun remotesSavedInAnEarlierRunAreListedAndReopenAtTheNextStart() {
        // The rows as the save screen writes them: brand index, device id, type (1 Wi-Fi, 2 IR), name.
        DeviceCacheControl.addDevice(DeviceInfo(-1, roku.uuid(), 1, "Den", 1000L))
        DeviceCacheControl.addDevice(DeviceInfo(2, "LG_2_2", 2, "Bedroom", 1000L))
        RuntimeEnvironment.getApplication().onCreate()
        ShadowChoreographer.setPaused(true)
        wifiUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10000)
        val center = opened(splash, RemoteCenterActivity::class.java).get()
        val myRemote = center.fragments.filterIsInstance<FragmentMyRemote>().first()
        waitFor("My Remote") { myRemote.isResumed && myRemote.view != null }

        // The IR remote reopens on LG's second code set: its power key sends that set's NEC code (address 0x6E).
        tap(row(myRemote, "Bedroom").findViewById(R.id.my_remote_item_content))
        val ir = opened(center, IRRemoteActivity::class.java)
        waitFor("the power key sent") {
            tap(ir.get().findViewById(R.id.remote_power))
            RecordingIrEmitter.sent.isNotEmpty()
        }
        assertEquals(38000, RecordingIrEmitter.sent.last().first)
        assertArrayEquals(nec(0x6E, 0), RecordingIrEmitter.sent.last().second)
        // Back to My Remote: the IR remote closes.
        ir.get().onBackPressed()
        ir.pause().stop().destroy()

        // The Roku reopens: the connect screen marks it as the saved one, a tap connects it and goes back to My Remote,
        // where its row opens the main screen on the Roku's remote.
        tap(row(myRemote, "Den").findViewById(R.id.my_remote_item_content))
        val connect = opened(center, ConnectActivity::class.java).get()
        val list = connect.findViewById<RecyclerView>(R.id.rv_devices)
        waitFor("the Roku listed as saved") { (0 until list.childCount).any {
            list.getChildAt(it).findViewById<TextView>(R.id.device_cached_status).let { it.isShown && it.text == connect.getString(R.string.string_select) } } }
        tapListed(connect, "Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
        waitFor("the connect screen closed") { connect.isFinishing }
        tap(row(myRemote, "Den").findViewById(R.id.my_remote_item_content))
        val remote = opened(center, MainActivity::class.java).get().fragments.filterIsInstance<RemoteFragment>().first()
        waitFor("the Remote tab") { remote.isResumed && remote.view != null }
        shown(remote, "remote_roku_vol_up")
    }
}
