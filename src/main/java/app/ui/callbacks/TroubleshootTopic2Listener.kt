/*
 * One click listener class serves two views on the troubleshooting screen. Action 0 toggles topic
 * 2 through its title icon, and any other value opens the help link held in a string resource.
 */
package app.ui.callbacks

import android.view.View
import app.util6.ActivityNavigator
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.TroubleshootActivity

class TroubleshootTopic2Listener(
    private val activity: TroubleshootActivity, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.toggleTopics(activity.binding.topic2TitleIcon)
            }
            else -> {
                ActivityNavigator.openUrl(activity, activity.getString(R.string.string_link_to_samsung_qa))
            }
        }
    }
}
