package app.connect

import android.view.View
import android.widget.EditText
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
 * pair dialog), connects and takes the Remote tab's d-pad, number pad, volume and keyboard text.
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
    fun braviaPairsByPinConnectsAndTakesTheRemoteTabKeys() {
        val connect = connectFromTheStart("BRAVIA KD-55X80J")
        waitFor("the PIN dialog", { bravia.log }) { bravia.pin != null && connect.pairDialog?.isShowingDialog() == true }
        idle()
        val dialog = connect.pairDialog!!.dialog!!
        val input = dialog.findViewById<EditText>(R.id.universal_dialog_input)
        assertTrue(input.isShown && input.width > 0)
        input.setText(bravia.pin)
        dialog.findViewById<View>(R.id.universal_dialog_btn_positive).performClick()
        waitConnected("BRAVIA KD-55X80J", bravia.log)
        sendKeysAndText(remoteTab(), "sony", "volume_up", bravia.log, listOf("key Up", "key Num5", "key VolumeUp", "text \"hi\""))
    }
}
