/*
 * A click listener shared by two troubleshooting headers. Action 0 toggles the first child under
 * topic 6, and any other value toggles topic 8.
 */
package app.ui.callbacks

import android.view.View
import com.dalvevan.universal.remote.ui.TroubleshootActivity

class TroubleshootTopic68Listener(
    private val activity: TroubleshootActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.toggleTopics(activity.binding.topic6ChildTitle1Icon)
            }
            else -> {
                activity.toggleTopics(activity.binding.topic8TitleIcon)
            }
        }
    }
}
