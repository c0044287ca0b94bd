/*
 * A click listener shared by two troubleshooting headers. Action 0 toggles topic 6 and any other
 * value toggles topic 7, each through its title icon.
 */
package app.ui.callbacks

import android.view.View
import com.dalvevan.universal.remote.ui.TroubleshootActivity

class TroubleshootTopic67Listener(
    private val activity: TroubleshootActivity, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.toggleTopics(activity.binding.topic6TitleIcon)
            }
            else -> {
                activity.toggleTopics(activity.binding.topic7TitleIcon)
            }
        }
    }
}
