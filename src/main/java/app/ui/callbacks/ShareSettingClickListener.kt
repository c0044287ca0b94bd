/*
 * Serves as the click listener for two screens, with kind choosing the owner's class. Kind 0
 * forwards the click to MirrorFragment.onCastClicked. Any other kind treats the owner as
 * FragmentSetting and logs "click_setting_share" with an empty bundle. It then opens a share
 * chooser for a plain-text message that carries a store link to this app and a title.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.TrackedFragment
import app.eventlog.EventLogger
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.FragmentSetting
import com.dalvevan.universal.remote.ui.MirrorFragment
import remote.market.analytics.AnalyticsManager

class ShareSettingClickListener(private val owner: TrackedFragment<*>, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> (this.owner as MirrorFragment).onCastClicked(view)
            else -> {
                val fragment = this.owner as FragmentSetting
                val bundle = Bundle()
                AnalyticsManager.logEvent("click_setting_share", bundle)
                EventLogger.logEvent(bundle, "click_setting_share")

                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                val context = fragment.getActivity()
                // The store link, built from the activity's package name, fills the format
                // argument of the share-text string resource.
                val appName = fragment.getString(R.string.string_smart_tv_remote_controlling_all_tvs, "https://play.google.com/store/apps/details?id=${context?.getPackageName()}")
                intent.putExtra("android.intent.extra.TEXT", appName)
                val title = fragment.getString(R.string.string_remote_control_for_all_tv)
                intent.putExtra("android.intent.extra.TITLE", title)
                intent.setType("text/plain")
                // A null chooser title lets the system show its default title.
                val chooser = Intent.createChooser(intent, null as String?)
                fragment.startActivity(chooser)
            }
        }
    }
}
