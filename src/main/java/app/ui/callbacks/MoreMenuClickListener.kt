/*
 * Handles a tap on a remote item's "more" control. When the tapped item is a DeviceInfo, it logs
 * the click to two analytics sinks and reuses or lazily builds one popup stored on the fragment.
 * It then wires the popup's edit and delete rows to listeners bound to that item and shows it as a
 * dropdown beside the anchor. The window is created once and kept, while the row listeners are
 * replaced on every tap.
 */
package app.ui.callbacks

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.FragmentMyRemote

import remote.market.analytics.AnalyticsManager
import remote.model.DeviceInfo
import app.eventlog.EventLogger
import kotlin.Function3 as TriFunction

/**
 * Shows the "more" popup for a remote item, with edit and delete actions.
 */
class MoreMenuClickListener(val remote: FragmentMyRemote) : TriFunction<Int, View, Any?, Unit> {
    /**
     * view anchors the popup; the third argument must be a DeviceInfo, otherwise the tap does
     * nothing and nothing is logged.
     */
    override fun invoke(pos: Int, view: View, position: Any?): Unit {
        val anchorView = view as View
        if (position is DeviceInfo) {
            val bundle = Bundle()
            AnalyticsManager.logEvent("myremote_click_more", bundle)
            EventLogger.logEvent(
                bundle,
                "myremote_click_more"
            )
            if (remote.popupWindow == null) {
                // Built only on the first tap and kept on the fragment, so later taps reuse the
                // same window and content view; the final true makes the popup focusable.
                remote.popupWindow = PopupWindow(
                    remote.layoutInflater.inflate(R.layout.layout_my_remote_more_view, null, false),
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    true
                ).apply {
                    animationStyle = R.style.EmptyAnimationStyle
                    // One Slide instance serves as both enter and exit transition, so the popup
                    // slides in from and back toward the top edge over 200 ms.
                    val slide = Slide().apply {
                        setDuration(200L)
                        slideEdge = Gravity.TOP
                    }
                    enterTransition = slide
                    exitTransition = slide
                    // A touch outside the popup dismisses it.
                    isOutsideTouchable = true
                }
            }
            // A popup still showing from an earlier tap is closed before it is shown again.
            remote.dismissPopup()
            // Listeners are rebound on each tap so edit and delete act on this item, not on the
            // item from the tap that created the popup.
            remote.popupWindow?.contentView?.findViewById<View?>(R.id.more_edit_content)
                ?.setOnClickListener(
                    EditRemoteClickListener(
                        remote,
                        position
                    )
                )
            remote.popupWindow?.contentView?.findViewById<View?>(R.id.more_delete_content)
                ?.setOnClickListener(
                    DeleteRemoteClickListener(
                        remote,
                        position
                    )
                )
            // The offsets are pixels taken from two dimension resources. The negated x moves the
            // popup left of the anchor's left edge by dp_105, and y places it dp_13 below the
            // anchor; toInt drops any fractional pixel.
            remote.popupWindow?.showAsDropDown(
                anchorView,
                -remote.resources.getDimension(R.dimen.dp_105).toInt(),
                remote.resources.getDimension(R.dimen.dp_13).toInt()
            )
        }
    }
}
