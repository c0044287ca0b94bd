package app.connect

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.universal.remote.customView.InputSelectDialog
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.inWindow
import com.dalvevan.universal.remote.ui.panelKeysInPlace
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.BraviaTv
import tv.TizenTv

/**
 * From the app's start, the Sony Bravia stand-in is listed (beside a Samsung, both rows on the screen at once), pairs with
 * the PIN it shows (typed into the connect screen's pair dialog), connects, shows each key of its panel and the power key
 * inside the window where a tap at its centre reaches it, and takes the Remote tab's d-pad, number pad, volume and keyboard text; the panel's source key
 * lists the TV's inputs, and the one tapped is switched to; the Channel tab lists the TV's apps and launches the one tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BraviaRemoteTest : WifiTvFlow() {
    companion object {
        val bravia = BraviaTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(bravia, TizenTv())
    }

    @Test
    fun braviaPairsByPinConnectsAndTakesTheRemoteTabKeysInputsAndChannels() {
        val connect = connectFromTheStart("BRAVIA KD-55X80J")
        // A second TV found on the network: the connect screen shows both rows at once.
        val list = connect.findViewById<RecyclerView>(R.id.rv_devices)
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.device_name) }
        waitFor("both TVs listed", { rows().map { it.text } }) { rows().size == 2 }
        rows().forEach { inWindow(it) }
        waitFor("the PIN dialog", { bravia.log }) { bravia.pin != null && connect.pairDialog?.isShowingDialog() == true }
        idle()
        val dialog = connect.pairDialog!!.dialog!!
        val input = dialog.findViewById<EditText>(R.id.universal_dialog_input)
        assertTrue(input.isShown && input.width > 0)
        input.setText(bravia.pin)
        dialog.findViewById<View>(R.id.universal_dialog_btn_positive).performClick()
        waitConnected("BRAVIA KD-55X80J", bravia.log)
        val remote = remoteTab(connect)
        panelKeysInPlace(remote, "sony")
        sendKeysAndText(remote, "sony", "volume_up", bravia.log, listOf("key Up", "key Num5", "key VolumeUp", "text \"hi\""))
        shown(remote, "remote_sony_source").performClick()
        var row: View? = null
        waitFor("the TV's inputs listed", { bravia.log }) {
            val list = (remote.inputSelectDialog as? InputSelectDialog)?.binding?.rvInputList
            row = list?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.tv_input_name).text == "HDMI 2" }
            row != null && list!!.childCount == 3
        }
        assertTrue(row!!.isShown && row!!.width > 0 && row!!.height > 0)
        row!!.performClick()
        waitFor("the TV on HDMI 2", { bravia.log }) { bravia.log.contains("input HDMI 2") }
        tapOnChannelTab(remote, "YouTube")
        waitFor("YouTube launched", { bravia.log }) { bravia.log.contains("launch YouTube") }
    }
}
