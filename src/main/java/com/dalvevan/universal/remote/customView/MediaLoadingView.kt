/*
 * Draws a circular progress indicator: an optional dark filled disc, a faint full ring, and a
 * white arc whose sweep follows progress. The view is redrawn whenever progress is set.
 */
package com.dalvevan.universal.remote.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalvevan.universal.remote.R
import kotlin.math.min
import styleable.AttrStyleables

class MediaLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val fillPaint = Paint()

    private val ringPaint = Paint()

    private val progressPaint = Paint()

    private val strokeWidth = resources.getDimension(R.dimen.dp_2)

    private val showBackground: Boolean

    /**
     * Fraction of a turn, not clamped: the sweep is progress times 360 degrees, so the default 0.5
     * draws a half circle.
     */
    var progress: Double = 0.5
        set(value) {
            field = value
            invalidate()
        }

    init {
        context.obtainStyledAttributes(attrs, AttrStyleables.MediaLoadingView).apply {
            showBackground =
                getBoolean(0, false)

            recycle()
        }
        // fillPaint is only set up, and only used in onDraw, when the showBackground attribute is
        // true.
        if (showBackground) {
            fillPaint.isAntiAlias = true
            fillPaint.color = resources.getColor(R.color.color_80_000000, null)
            fillPaint.style = Paint.Style.FILL
        }
        ringPaint.isAntiAlias = true
        ringPaint.color = resources.getColor(R.color.color_b3_ffffff, null)
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = strokeWidth
        progressPaint.isAntiAlias = true
        progressPaint.color = resources.getColor(R.color.white, null)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        val originX = width / 2f
        val originY = height / 2f
        if (showBackground) {
            canvas.drawCircle(originX, originY, min(width, height) / 2f, fillPaint)
        }
        // Pulling in by half the stroke keeps the stroke inside the view: a 100 by 80 px view with
        // a 4 px stroke gives radius 38.
        val radius = min(width.toFloat(), height.toFloat()) / 2 - strokeWidth / 2
        canvas.drawCircle(originX, originY, radius, ringPaint)
        // Starting at -90 degrees puts the arc's start at twelve o'clock, growing clockwise.
        canvas.drawArc(
            originX - radius,
            originY - radius,
            originX + radius,
            originY + radius,
            -90f,
            progress.toFloat() * 360f,
            false,
            progressPaint
        )
    }
}
