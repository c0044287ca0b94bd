package com.applovin.impl

import android.content.Intent
import android.view.View
import app.ui2.RateUsDialog
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.ConnectTroubleshootActivity
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity

/**
 * Click action chosen by kind: 2 rates three stars, 3 opens the connect screen's troubleshooting, 5 leaves from the remote centre's exit ad,
 * 9 folds the sixth troubleshooting sub-topic.
 */
class o00000_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> with(target as RateUsDialog) {
                rating = 3
                submitRating()
            }
            3 -> (target as ConnectActivity).startActivity(Intent(target, ConnectTroubleshootActivity::class.java))
            5 -> (target as RemoteCenterActivity).disconnectConnectedDevice()
            9 -> (target as TroubleshootActivity).toggleTopics((target as TroubleshootActivity).binding.topic2ChildTitle6Icon)
        }
    }
}
