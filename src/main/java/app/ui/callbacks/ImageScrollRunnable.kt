package app.ui.callbacks

import app.util6.SpeedSmoothScroller
import com.dalvevan.universal.remote.databinding.ActivityCastImageBinding
import com.dalvevan.universal.remote.ui.CastImageActivity
import kotlin.math.max

/**
 * Runnable that smoothly scrolls the image RecyclerView to a few items
 * before the selected one, so the selected item comes into view.
 */
class ImageScrollRunnable(
    private val activity: CastImageActivity,
    private val targetIndex: Int,
) : Runnable {
    override fun run() {
        val rv = (activity.binding as ActivityCastImageBinding?)!!.rvImages
        // The scroll aims three items before the target and stops at 0, so index 5 goes to 2 and
        // index 1 goes to 0.
        val scrollTo = max(0, targetIndex - 3)
        val speed = 10
        val scroller = SpeedSmoothScroller(speed, rv.context)
        scroller.setTargetPosition(scrollTo)
        val lm = rv.layoutManager
        // A RecyclerView with no layout manager does not scroll.
        lm?.startSmoothScroll(scroller)
    }
}
