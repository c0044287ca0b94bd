package com.applovin.impl

import android.view.View
import app.ui2.RateUsDialog
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity

/**
 * Click action chosen by kind: 2 rates three stars, 5 leaves from the remote centre's exit ad,
 * 9 folds the sixth troubleshooting sub-topic.
 */
class o00000_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> with(target as RateUsDialog) {
                rating = 3
                submitRating()
            }
            5 -> (target as RemoteCenterActivity).disconnectConnectedDevice()
            9 -> (target as TroubleshootActivity).toggleTopics((target as TroubleshootActivity).binding.topic2ChildTitle6Icon)
        }
    }
}
