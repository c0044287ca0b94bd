/*
 * Handles the add-remote button on FragmentMyRemote by logging myremote_click_add_remote to both
 * analytics and the event log, then handing ActionTracker a CLICK_ADD_REMOTE_ITEM action with a
 * DispatchFunction0 built from the fragment.
 */
package app.ui.callbacks

import android.os.Bundle
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import app.eventlog.EventLogger
import app.ads3.ActionTracker
import kotlin.Function3 as TriFunction
import action.DispatchFunction0
import remote.market.analytics.AnalyticsManager

/**
 * Add远程控制设备按钮点击回调
 */
class AddRemoteClickHandler(
    private val remoteFragment: FragmentMyRemote
) : TriFunction<Any?, Any?, Any?, Any?> {
    
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // 记录点击添加远程设备事件
        val bundle = Bundle()
        AnalyticsManager.logEvent("myremote_click_add_remote", bundle)
        EventLogger.logEvent(bundle, "myremote_click_add_remote")
        
        // The follow-up work for the fragment goes to ActionTracker rather than running here; all
        // three arguments are ignored.
        ActionTracker.track(
            ActionTracker.ActionType.CLICK_ADD_REMOTE_ITEM,
            DispatchFunction0(remoteFragment, 5),
            2
        )
        
        return Unit
    }
}
