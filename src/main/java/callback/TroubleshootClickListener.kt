package callback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalvevan.universal.remote.ui.ADBHelpActivity

/**
 * The connect troubleshooting screen's clicks, by index: 0 is the title's back arrow, which closes
 * the screen; 1 is the ADB help link, which opens the ADB help screen.
 */
class TroubleshootClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (index == 0) {
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, ADBHelpActivity::class.java))
        }
    }
}
