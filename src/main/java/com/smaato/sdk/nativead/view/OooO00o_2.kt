package com.smaato.sdk.nativead.view

import android.os.Bundle
import android.view.View
import app.ads3.BinaryTask
import app.eventlog.EventLogger
import app.ui2.RateUsDialog
import com.dalvevan.universal.remote.customView.LanguagesSelectDialog
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import com.dalvevan.universal.remote.ui.SettingActivity
import remote.market.analytics.AnalyticsManager

/**
 * A click on a screen, chosen by [kind]: 2 rates two stars, 6 (the exit ad) disconnects the
 * connected device as the exit button does, 8 opens the settings screen's language list.
 */
class OooO00o_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> with(target as RateUsDialog) {
                rating = 2
                submitRating()
            }
            6 -> (target as RemoteCenterActivity).disconnectConnectedDevice()
            8 -> (target as SettingActivity).let { activity ->
                val dialog = LanguagesSelectDialog()
                dialog.selectionListener = BinaryTask(activity, 1)
                dialog.show(activity.supportFragmentManager, "LanguagesSelectDialog")
                val bundle = Bundle()
                AnalyticsManager.logEvent("click_setting_language", bundle)
                EventLogger.logEvent(bundle, "click_setting_language")
            }
        }
    }
}
