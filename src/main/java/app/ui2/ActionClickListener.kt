/*
 * Handles clicks for several dialogs and screens through one listener class, casting the stored
 * target to match its type; the rate-cancel, infrared-back and share branches first log an event
 * to both AnalyticsManager and EventLogger.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.View
import action.DispatchFunction0
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityTroubleshootBinding
import com.dalvevan.universal.remote.ui.InfraredTestActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.SettingActivity
import com.dalvevan.universal.remote.ui.TroubleshootActivity
import app.consent.UiUtils
import app.eventlog.EventLogger
import popup.PopupStateHolder
import remote.market.analytics.AnalyticsManager

/**
 * Type picks the target: 0 ResponseBottomDialog, 1 RateUsDialog, 2 UniversalNotifyDialog, 3
 * InfraredTestActivity, 4 MediaBrowseActivity, 5 SettingActivity, 6 TroubleshootActivity,
 * otherwise PopupStateHolder. A mismatch throws ClassCastException.
 */
class ActionClickListener(private val target:Any, val type:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
               0 -> ((target as ResponseBottomDialog)).let{
                   // The callback runs before dismiss, so it still sees the dialog attached; a
                   // null onSubmit skips straight to dismiss.
                   it.onSubmit?.invoke(true)
                   it.dismiss()
               }
                1-> {
                    val bundle = Bundle()
                    // The same empty Bundle is passed to both loggers.
                    AnalyticsManager.logEvent("custom_rate_cancel", bundle);
                    EventLogger.logEvent(bundle, "custom_rate_cancel");
                    (target as RateUsDialog).dismiss();
                }
                2 -> {
                    (target as UniversalNotifyDialog).let{ dialog->
                        dialog.onResult?.let {
                            // Mode 3 sends SEND; any other mode, for example 0, sends OK, along
                            // with the dialog's current result.
                            val command = if (3 == dialog.mode) UniversalNotifyDialog.CommandType.SEND else UniversalNotifyDialog.CommandType.OK;
                            it(command, dialog.result);
                        }
                        // afterConfirm and dismiss run even when onResult is null.
                        dialog.afterConfirm();
                        dialog.dismiss();
                    }
                }

                3 -> (target as InfraredTestActivity).let {
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("ir_test_back_remote_mode", bundle);
                    EventLogger.logEvent(bundle, "ir_test_back_remote_mode");
                    it.finish()
                }
                4 -> (target as MediaBrowseActivity).let {
                    // The work goes through UiUtils.runAction with the activity, not directly.
                    UiUtils.runAction(it) { DispatchFunction0(it, 7).invoke() }
                }
                5 -> (target as SettingActivity) .let{
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("click_setting_share", bundle);
                    EventLogger.logEvent(bundle, "click_setting_share");
                    // Builds a plain-text SEND intent whose text embeds a store link made from
                    // this app's package name.
                    val intent2 = Intent();
                    intent2.setAction("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.TEXT",
                        it.getString(R.string.string_smart_tv_remote_controlling_all_tvs, "https://play.google.com/store/apps/details?id=${it.getPackageName()}"));
                    intent2.putExtra("android.intent.extra.TITLE", it.getString( R.string.string_remote_control_for_all_tv));
                    intent2.setType("text/plain");
                    // A chooser with a null title lets the user pick the sharing app.
                    it.startActivity(Intent.createChooser(intent2, null));
                }
                // The binding is cast as nullable and then forced with !!, so a null binding
                // throws NullPointerException.
                6 -> (target as TroubleshootActivity).toggleTopics((target.binding as ActivityTroubleshootBinding?)!!.topic2ChildTitle4Icon)
                else -> { (target as PopupStateHolder).handleClick();
              }
        }
    }
}
