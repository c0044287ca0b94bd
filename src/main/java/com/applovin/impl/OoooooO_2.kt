/*
 * Routes a click to one of several screens or dialogs, chosen by the integer OooOo0o fixed at
 * construction. OooOo holds the owner, and each mode casts it to the concrete type it needs, so a
 * mismatched pairing fails with ClassCastException at click time rather than when the listener is
 * built. Most modes forward the click to an owner method. The rest close a dialog, drive cast
 * playback, hide the keyboard, or log an event and close the screen.
 */
package com.applovin.impl

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.IRPrepareActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import app.ui2.NotificationPermissionRequiredDialog
import app.eventlog.EventLogger
import app.consent.DeviceFeatureHelper
import remote.common.media.local.video.VideoItem
import remote.market.analytics.AnalyticsManager

class OoooooO_2(@JvmField val OooOo: View.OnCreateContextMenuListener, @JvmField val OooOo0o: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (OooOo0o) {
            0 -> {
                q.OooO00o(OooOo as q, view)
            }
            1 -> {
                (OooOo as NotificationPermissionRequiredDialog).run {
                    // The callback receives false and runs before dismiss. A null callback is
                    // skipped, but the dialog is still dismissed.
                    callback?.invoke(false)
                    dismiss()
                }
            }
            2 -> {
                val isConnectClick = BillingActivity.pendingConnect
                (OooOo as BillingActivity).onPlanClicked(view)
            }
            3 -> {
                val onDestroyCallback = CastVideoActivity.onDestroyCallback
                val activity = OooOo as CastVideoActivity
                // Nothing happens unless this check passes. A null castState below also ends the
                // click without logging anything.
                if (DeviceFeatureHelper.checkFeatureSupported(
                        activity,
                        activity.supportFragmentManager,
                        "CastVideo",
                        true,
                        false
                    )
                ) {
                    activity.viewModel.castState?.run {
                        CastVideoActivity.reportCastEvent("cast_video_player_pause")
                        // Branch on the playback state's ordinal position
                        when (state.ordinal) {
                            0 -> {
                                val videoItem = activity.viewModel.castVideo
                                if (videoItem is VideoItem) {
                                    // castActive is cleared before the video is cast again, and
                                    // only when the stored item is a VideoItem. Any other value,
                                    // including null, is ignored.
                                    CastPlaybackListener.castActive = false
                                    activity.viewModel.castVideo(videoItem)
                                }
                            }
                            4 -> activity.viewModel.pauseCastPlayback()
                            5 -> activity.viewModel.resumeCastPlayback()
                        }
                    }
                }
            }
            4 -> {
                val activity = (OooOo as FragmentChannel).activity
                if (activity != null) {
                    val service = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    if (service is InputMethodManager) {
                        // With nothing focused, the token is null and the hide call is still made.
                        // A null activity skips the whole step.
                        val view: View? = activity.currentFocus
                        service.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
            5 -> {
                (OooOo as RemoteFragment).onSwitchoverSelected(view)
            }
            else -> {
                val isNotSelected = IRPrepareActivity.DEFAULT_FLAG2
                val bundle = Bundle()
                // The same empty Bundle and event name go to both loggers before the activity
                // finishes.
                AnalyticsManager.logEvent("ir_prompt_test_key_back_ir_select", bundle)
                EventLogger.logEvent(bundle, "ir_prompt_test_key_back_ir_select")
                (OooOo as IRPrepareActivity).finish()
            }
        }
    }
}
