package app.connect

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.task.BrandMapper
import app.util6.DebouncedClickListener
import app.zalvatec.RecordingIrEmitter
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import com.dalvevan.universal.remote.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import tv.RokuTv

/**
 * On a phone with an IR emitter, from the app's start: My Remote adds a Wi-Fi remote, the Roku stand-in is connected
 * and saved under a name; My Remote lists it, renames it through its menu, reopens it and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [RecordingIrEmitter::class])
class SavedRemoteTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        var intent: android.content.Intent? = null
        waitFor("${type.simpleName} opened") { (intent ?: shadowOf(from).nextStartedActivity.also { intent = it }) != null }
        assertEquals(type.name, intent!!.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(500) }
    }

    private fun click(view: View) {
        assertTrue("view ${view.id} shown with a size", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
        idle()
    }

    /** The save button's tap, once a user's typing has taken the half second in which the app's shared click debounce
     * (wall-clock, not the looper's) drops a tap after the one before; a faster run otherwise lost the rename's tap. */
    private fun save(screen: SaveRemoteActivity) {
        waitFor("the save button ready") { System.currentTimeMillis() - DebouncedClickListener.lastClickTime >= 500 }
        click(screen.findViewById(R.id.save_remote))
    }

    /** My Remote's row named name, once listed. */
    private fun row(myRemote: FragmentMyRemote, name: String): View {
        val list = myRemote.requireView().findViewById<RecyclerView>(R.id.rv_my_remote)
        var row: View? = null
        waitFor("$name on My Remote", { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.my_remote_item_name)?.text } }) {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.my_remote_item_name)?.text == name }
            row != null
        }
        return row!!
    }

    private fun myRemote(): Pair<RemoteCenterActivity, FragmentMyRemote> {
        val center = Robolectric.buildActivity(RemoteCenterActivity::class.java).setup().get()
        val fragment = center.fragments.filterIsInstance<FragmentMyRemote>().first()
        waitFor("My Remote") { fragment.isResumed && fragment.view != null }
        return center to fragment
    }

    @Test
    fun aRokuIsSavedRenamedReopenedAndDeletedFromMyRemote() {
        ShadowChoreographer.setPaused(true)
        wifiUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10000)
        val center = opened(splash, RemoteCenterActivity::class.java)
        val first = center.fragments.filterIsInstance<FragmentMyRemote>().first()
        waitFor("My Remote") { first.isResumed && first.view != null }
        click(first.requireView().findViewById(R.id.my_remote_add_remote_btn))
        val mode = opened(center, SelectRemoteModeActivity::class.java)
        click(mode.findViewById(R.id.select_mode_wifi))
        val connect = opened(mode, ConnectActivity::class.java)
        tapListed(connect, "Roku Living Room")
        waitConnected("Roku Living Room", roku.log)

        // Saved under a name typed on the save screen.
        val save = opened(connect, SaveRemoteActivity::class.java)
        save.findViewById<TextView>(R.id.input_name).text = "Den"
        save(save)
        waitFor("the remote saved") { BrandMapper.registry.values.any { it.name == "Den" } }

        // Renamed from My Remote's menu.
        val (center2, myRemote) = myRemote()
        click(row(myRemote, "Den").findViewById(R.id.my_remote_item_more))
        idle(1000)
        click(myRemote.popupWindow!!.contentView.findViewById(R.id.more_edit_content))
        val edit = opened(center2, SaveRemoteActivity::class.java)
        assertEquals("Den", edit.findViewById<TextView>(R.id.input_name).text.toString())
        edit.findViewById<TextView>(R.id.input_name).text = "Den TV"
        save(edit)
        waitFor("the remote renamed") { BrandMapper.registry.values.any { it.name == "Den TV" } }

        // Reopened: the main screen opens on the connected Roku's remote (its panel shows).
        val (center3, renamed) = myRemote()
        click(row(renamed, "Den TV").findViewById(R.id.my_remote_item_content))
        val remote = opened(center3, MainActivity::class.java).fragments.filterIsInstance<RemoteFragment>().first()
        waitFor("the Remote tab") { remote.isResumed && remote.view != null }
        shown(remote, "remote_roku_vol_up")

        // Deleted after the confirm dialog.
        click(row(renamed, "Den TV").findViewById(R.id.my_remote_item_more))
        idle(1000)
        click(renamed.popupWindow!!.contentView.findViewById(R.id.more_delete_content))
        idle(1000)
        val confirm = renamed.deleteRemoteDialog!!.dialog!!
        click(confirm.findViewById(R.id.universal_dialog_btn_positive))
        waitFor("the remote deleted") { BrandMapper.registry.values.none { it.name == "Den TV" } }
        val rows = renamed.requireView().findViewById<RecyclerView>(R.id.rv_my_remote)
        waitFor("Den TV gone from My Remote") { (0 until rows.childCount).map { rows.getChildAt(it) }
            .none { it.isShown && it.findViewById<TextView>(R.id.my_remote_item_name)?.text == "Den TV" } }
    }
}
