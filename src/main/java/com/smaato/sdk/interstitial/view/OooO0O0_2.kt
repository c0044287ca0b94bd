package com.smaato.sdk.interstitial.view

import android.view.View
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.TroubleshootActivity

/**
 * A click on a screen, chosen by [kind]: 3 clears the channel search, 7 opens or closes the third
 * troubleshooting topic.
 */
class OooO0O0_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as FragmentChannel).resetSearch()
            7 -> with(target as TroubleshootActivity) { toggleTopics(binding.topic3TitleIcon) }
        }
    }
}
