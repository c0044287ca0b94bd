/*
 * Turns touches on a circular direction-pad image into key codes: a center circle maps to ENTER,
 * and four quarter rings around it map to up, right, down and left. Radii and hit regions are
 * derived on the first touch from the view size and reused after that. Each down, up or cancel
 * event goes to directionListener with its action and the key code of the region under the finger,
 * or 0 outside every region.
 */
package com.dalvevan.universal.remote.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class RemoteDPadImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Receives the MotionEvent action and a KeyEvent key code; set here directly or through the
     * lambda overload of setOnClickListener.
     */
    var directionListener: ((Int, Int) -> Unit)? = null
    private var centerRadius = 0f
    private var arcRadius = 0f
    var sizesInitialized = false

    private val centerRegion = Region()
    private val rightRegion = Region()
    private val leftRegion = Region()
    private val upRegion = Region()
    private val downRegion = Region()
    private var regionsBuilt = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!sizesInitialized) {
            sizesInitialized = true
            // Radii scale with height against a 720-pixel reference: a 360-pixel view gives scale
            // 0.5, a center radius of 63 and an outer radius of 156. They are computed once, so
            // later size changes are not picked up.
            val scale = height / 720f
            centerRadius = 126f * scale
            arcRadius = 312f * scale
        }
        if (!regionsBuilt) {
            regionsBuilt = true
            // Regions are clipped to the view bounds and built once, from the width and height at
            // the first touch.
            val clip = Region(0, 0, width, height)
            val circle = Path()
            circle.addCircle(width * 1f / 2f, height * 1f / 2f, centerRadius, Path.Direction.CW)
            centerRegion.setPath(circle, clip)

            val up = Path()
            // Android arc angles start at 3 o'clock and grow clockwise, so -135 to -45 covers the
            // top quarter, -45 to 45 the right, 45 to 135 the bottom and 135 to 225 the left.
            addRingSector(this, up, -135f)
            upRegion.setPath(up, clip)

            val right = Path()
            addRingSector(this, right, -45f)
            rightRegion.setPath(right, clip)

            val down = Path()
            addRingSector(this, down, 45f)
            downRegion.setPath(down, clip)

            val left = Path()
            addRingSector(this, left, 135f)
            leftRegion.setPath(left, clip)
        }
        // Move events are ignored, and each event is hit-tested on its own, so a press and its
        // release can report different key codes.
        when (event?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                // The center is checked first; the rings start at the center radius, so they do
                // not overlap it.
                when {
                    centerRegion.contains(x, y) -> directionListener?.invoke(event.action, KeyEvent.KEYCODE_ENTER)
                    rightRegion.contains(x, y) -> directionListener?.invoke(event.action, KeyEvent.KEYCODE_DPAD_RIGHT)
                    leftRegion.contains(x, y) -> directionListener?.invoke(event.action, KeyEvent.KEYCODE_DPAD_LEFT)
                    upRegion.contains(x, y) -> directionListener?.invoke(event.action, KeyEvent.KEYCODE_DPAD_UP)
                    downRegion.contains(x, y) -> directionListener?.invoke(event.action, KeyEvent.KEYCODE_DPAD_DOWN)
                    else -> directionListener?.invoke(event.action, 0)
                }
            }
        }
        // Returning true for every event keeps the gesture on this view, so its up and cancel
        // events arrive here.
        return true
    }

    /**
     * An overload of the standard click setter that takes the two-argument direction lambda
     * instead of a View.OnClickListener.
     */
    fun setOnClickListener(l: (Int, Int) -> Unit) {
        directionListener = l
    }

    companion object {
        // Quarter ring between the center circle and the outer radius, starting at [angle]
        private fun addRingSector(view: RemoteDPadImageView, path: Path, angle: Float) {
            // The inset is negative (center minus outer radius), so it grows the rectangle out to
            // arcRadius; for radii 63 and 156 it is -93.
            val inset = view.centerRadius - view.arcRadius
            val x = view.width * 1f / 2f
            val y = view.height * 1f / 2f
            val rectF = RectF(
                x - view.centerRadius,
                y - view.centerRadius,
                x + view.centerRadius,
                y + view.centerRadius
            )
            // The inner arc sweeps 90 degrees clockwise from angle, the outer arc is then traced
            // back counterclockwise, and close joins the ends into one ring sector.
            path.addArc(rectF, angle, 90f)
            rectF.inset(inset, inset)
            path.arcTo(rectF, angle + 90f, -90f)
            path.close()
        }
    }
}
