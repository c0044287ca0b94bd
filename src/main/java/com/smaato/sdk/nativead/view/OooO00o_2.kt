package com.smaato.sdk.nativead.view

import android.view.View
import app.ui2.RateUsDialog
import com.dalvevan.universal.remote.ui.RemoteCenterActivity

/**
 * A click on a screen, chosen by [kind]: 2 rates two stars, 6 (the exit ad) disconnects the
 * connected device as the exit button does.
 */
class OooO00o_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> with(target as RateUsDialog) {
                rating = 2
                submitRating()
            }
            6 -> (target as RemoteCenterActivity).disconnectConnectedDevice()
        }
    }
}
