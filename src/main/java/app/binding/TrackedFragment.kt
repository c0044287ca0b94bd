/*
 * Fragment base that calls onEnter or onExit once after trackPending is set, and whichever of
 * onResume and onPause runs first consumes the flag. ViewPager2.setCurrentPage sets it on the
 * leaving and arriving pages.
 */
package app.binding

import binding.TextSource as ViewBindingBase
import remote.common.ui.BaseBindingFragment

/**
 * 从属于 ViewPager2 片段中有埋点需求的 Fragment 基类
 *
 */
abstract class TrackedFragment<VB : ViewBindingBase> : BaseBindingFragment<VB>() {

    /**
     * 是否有埋点需求的标记
     */
    var trackPending = false

    /**
     * 片段进入显示时的埋点，继承的类覆盖该函数以应用埋点统计
     */
    open fun onEnter() {

    }

    /**
     * 片段退出显示时的埋点，继承的类覆盖该函数以应用埋点统计
     */
    open fun onExit() {

    }

    override fun onResume() {
        super.onResume()
        if (trackPending) {
            // Cleared before the hook so a repeated resume does not report again.
            trackPending = false
            // 埋点：进入片段
            onEnter()
        }
    }

    override fun onPause() {
        super.onPause()
        if (trackPending) {
            trackPending = false
            // 埋点：退出片段
            onExit()
        }
    }
}
