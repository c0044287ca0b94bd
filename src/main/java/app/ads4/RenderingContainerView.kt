/*
 * Full-frame ad container that, whenever an activity reference is assigned, measures the display
 * and the activity's system bar insets and pads itself so content clears those bars. The setter
 * reads display metrics from the activity's window manager or, with no live activity, from system
 * resources, then subtracts the insets to size a RenderingContainer. It also keeps an obstructed
 * flag that changes only when the reported set goes between empty and non-empty. On detach, it
 * hands the listener's detached callback to LazyHelper.postOnce while holding the audio focus
 * lock.
 */
package app.ads4

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * Ad container view that pads itself by the system bar insets of the activity
 * held by [renderingContainerCalculator].
 * */
class RenderingContainerView protected constructor() : FrameLayout(null), SetCallback, VoidCallback {
    var renderingContainerCalculator: ActivityReference? = null
        set(value) {
            field = value
            // Assigning null only clears the field, and the padding stays as it was.
            if (value != null) {
                val reference = value.activityReference
                // If the reference no longer holds an activity, the metrics fall back to
                // system-wide display metrics.
                val activity = reference.get() as Activity?
                val metrics: DisplayMetrics
                if (activity != null) {
                    metrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(metrics)
                } else {
                    metrics = Resources.getSystem().displayMetrics
                }
                val widthPixels = metrics.widthPixels
                val heightPixels = metrics.heightPixels
                val density = metrics.density
                val windowActivity = reference.get() as Activity?
                val windowInsets: WindowInsetsCompat? = if (windowActivity != null) {
                    val decorView: View = windowActivity.window.decorView
                    ViewCompat.getRootWindowInsets(decorView)
                } else {
                    null
                }
                val rc: RenderingContainer
                // Without insets, when there is no activity or the decor view is not attached yet,
                // the container keeps the full display size.
                if (windowInsets == null) {
                    rc = RenderingContainer(widthPixels, heightPixels, density)
                } else {
                    val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Example: a 1080x2400 display with a 63 top inset and a 126 bottom inset
                    // yields a 1080x2211 container.
                    val width = widthPixels - systemBars.left - systemBars.right
                    val height = heightPixels - systemBars.top - systemBars.bottom
                    Logger2.logDebugWithDetails(
                        "VAST rendering container computed: width=$width, " +
                                "height=$height, density=$density"
                    )
                    rc = RenderingContainer(width, height, density, systemInsets = systemBars)
                }
                // Each side takes the larger of the inset and the current padding, so repeated
                // assignments never shrink the padding; for example, a top inset of 63 with
                // existing padding of 80 keeps 80.
                rc.systemInsets?.let { insets ->
                    val l = max(insets.left, paddingLeft)
                    val t = max(insets.top, paddingTop)
                    val r = max(insets.right,paddingRight)
                    val b = max(insets.bottom, paddingBottom)
                    setPadding(l,t,r,b)
                }
            }
        }
    /**
     * True while the last reported set was non-empty, and onResult acts only when that changes.
     */
    private var isObstructed: Boolean = false
    internal var adContainerListener: AdContainerListener? = null

    override fun onFinished() {
        throw NullPointerException()
    }

    override fun onResult(set: Set<*>) {
        when {
            set.isNotEmpty() && !isObstructed -> {
                isObstructed = true
                throw NullPointerException()
            }

            set.isEmpty() && isObstructed -> {
                isObstructed = false
                throw NullPointerException()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        synchronized(AudioFocusManager.lock) {
            LazyHelper.postOnce(AudioFocusManager.endInterruption) {
                adContainerListener?.onAdContainerDetachedFromWindow()
            }
        }
        throw NullPointerException()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

}
