/*
 * Registers a global layout listener on the activity's decor view at construction and passes this
 * watcher to it. With a null activity or window, nothing is registered.
 */
package app.util6

import android.view.View
import androidx.fragment.app.FragmentActivity

class LayoutWatcher(
    activity: FragmentActivity?
) {

    interface KeyboardListener {

        fun onShown()

        fun onHidden()
    }

    val decorView: View? = activity?.window?.decorView
    var layoutListener: KeyboardListener? = null

    var lastHeight = 0

    init {
        // 注册全局布局监听器
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(SoftKeyboardListener(this))
    }
}
