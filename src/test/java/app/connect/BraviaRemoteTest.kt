package app.connect

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvevan.universal.remote.customView.InputSelectDialog
import com.dalvevan.universal.remote.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.BraviaTv

/**
 * From the app's start, the Sony Bravia stand-in is listed, pairs with the PIN it shows (typed into the connect screen's
 * pair dialog), connects and takes the Remote tab's d-pad, number pad, volume and keyboard text; the panel's source key
 * lists the TV's inputs, and the one tapped is switched to; the Channel tab lists the TV's apps and launches the one tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BraviaRemoteTest : WifiTvFlow() {
    companion object {
        val bravia = BraviaTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(bravia)
    }

    @Test
    fun braviaPairsByPinConnectsAndTakesTheRemoteTabKeysInputsAndChannels() {
        val connect = connectFromTheStart("BRAVIA KD-55X80J")
        waitFor("the PIN dialog", { bravia.log }) { bravia.pin != null && connect.pairDialog?.isShowingDialog() == true }
        idle()
        val dialog = connect.pairDialog!!.dialog!!
        val input = dialog.findViewById<EditText>(R.id.universal_dialog_input)
        assertTrue(input.isShown && input.width > 0)
        input.setText(bravia.pin)
        dialog.findViewById<View>(R.id.universal_dialog_btn_positive).performClick()
        waitConnected("BRAVIA KD-55X80J", bravia.log)
        val remote = remoteTab(connect)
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
