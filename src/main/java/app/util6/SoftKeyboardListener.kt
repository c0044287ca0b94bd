package app.util6

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the window's visible height on each layout pass: a drop of more than 200 px means the
 * soft keyboard came up, a rise of more than 200 px that it went away.
 */
class SoftKeyboardListener(private val watcher: LayoutWatcher) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val decorView = watcher.decorView ?: return
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val height = visible.height()
        val lastHeight = watcher.lastHeight
        // The first pass only records the height.
        if (lastHeight == 0) {
            watcher.lastHeight = height
            return
        }
        if (lastHeight - height > 200) {
            watcher.lastHeight = height
            watcher.layoutListener?.onShown()
        } else if (height - lastHeight > 200) {
            watcher.lastHeight = height
            watcher.layoutListener?.onHidden()
        }
    }
}
