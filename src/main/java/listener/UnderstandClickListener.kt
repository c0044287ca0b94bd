package listener

import android.app.Activity
import android.view.View

/** The ADB help screen's "I understand": the user has read the steps, so the screen closes. */
class UnderstandClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
