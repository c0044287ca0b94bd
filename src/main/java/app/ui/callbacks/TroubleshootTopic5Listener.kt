/*
 * A troubleshooting click listener: action 0 closes the screen, and any other value toggles topic
 * 5 through its title icon.
 */
package app.ui.callbacks

import android.view.View
import com.dalvevan.universal.remote.ui.TroubleshootActivity

class TroubleshootTopic5Listener(
    private val activity: TroubleshootActivity, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.toggleTopics(activity.binding.topic5TitleIcon)
            }
        }
    }
}
