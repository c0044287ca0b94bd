package com.dalvevan.universal.remote.customView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui2.AnimationUpdater
import com.dalvevan.universal.remote.R

/**
 * Four dots in a row that keep shifting one slot to the left, the first one wrapping round to the
 * right end, while the view is attached.
 */
class CircleAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction
    }

    /** The x of each of the four slots, spread evenly over the width. */
    val positions = FloatArray(4)

    /** The dots; AnimationUpdater moves their x between the slots. */
    val circles = Array(4) { PointF() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = resources.getColor(R.color.white, null) }

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(AnimationUpdater(this@CircleAnimationView, 0))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (i in positions.indices) {
            positions[i] = w * (2 * i + 1) / 8f
            circles[i].set(positions[i], h / 2f)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width / 16f, height / 2f)
        circles.forEachIndexed { index, circle ->
            // The dots fade from the first to the last, so their order stays visible while they move.
            paint.alpha = 255 - index * 50
            canvas.drawCircle(circle.x, circle.y, radius, paint)
        }
    }
}
