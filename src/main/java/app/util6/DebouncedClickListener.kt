/*
 * Click listener that drops any click arriving within 500 ms of the previous one.
 */
package app.util6

import android.view.View
import kotlin.Function1 as ResultCallback2
import kotlin.Unit

/**
 * 消抖动的点击监听器，主要用起来保障因为过快点击导致的业务问题
 */
class DebouncedClickListener(val action: ResultCallback2<in View, Unit>) : View.OnClickListener {

    companion object {
        /**
         * Shared by every instance, so a click on any view within 500 ms of a click on another
         * view is dropped.
         */
        var lastClickTime = 0L
    }

    override fun onClick(v: View) {
        // 计算本次点击的时间与上次点击的时间
        val current = System.currentTimeMillis()
        val elapsedTime = current - lastClickTime
        // Updated even for dropped clicks, so taps at 0, 300 and 600 ms run only the first.
        lastClickTime = current

        // 消抖动功能的实现，只有当两次点击间隔足够长才应该被允许
        if (elapsedTime < 500) {
            return
        }

        action.invoke(v)
    }
}
