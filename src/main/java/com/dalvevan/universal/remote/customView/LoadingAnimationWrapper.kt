/*
 * Wraps its child views in a placeholder look. Every descendant gets the background colour set in
 * XML, and an added image sweeps across the layout in a repeating translation until stopAnimation
 * hides it and clears the backgrounds. The loop starts on the first layout pass, when the widths
 * it uses are known.
 */
package com.dalvevan.universal.remote.customView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import app.util6.animateTranslation
import app.util6.cancelAnimation
import com.dalvevan.universal.remote.R
import styleable.AttrStyleables

class LoadingAnimationWrapper(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val imageResId: Int

    val backgroundColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.LoadingAnimationWrapper)

        // Indices 0 and 1 are positions in the styleable array. A missing image leaves 0, and a
        // missing colour falls back to transparent.
        imageResId = typedArray.getResourceId(0, 0)
        backgroundColor = typedArray.getColor(1, resources.getColor(R.color.transparent, null))

        typedArray.recycle()
    }

    lateinit var refreshView: ImageView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs before refreshView is added, so the moving image gets no tinted background.
        forEachView(this) {
            (it as? View)?.setBackgroundColor(backgroundColor)
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_CONSTRAINT)
        params.topToTop = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID
        params.leftToLeft = LayoutParams.PARENT_ID
        refreshView = ImageView(context)
        refreshView.scaleType = ImageView.ScaleType.FIT_CENTER
        refreshView.setImageResource(imageResId)
        // The raised elevation draws the image above children with lower elevation.
        refreshView.elevation = 20f
        refreshView.adjustViewBounds = true
        addView(refreshView, params)
    }

    private var animationStarted = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The flag limits this to the first layout; later layouts would otherwise start
        // overlapping loops.
        if (animationStarted.not()) {
            animationStarted = true
            startLoop()
        }
    }

    private fun startLoop() {
        // Each run ends by calling startLoop again, so the sweep repeats with the 1000 duration
        // argument. The image's negative width and the layout's width set the horizontal span.
        refreshView.animateTranslation(
            -refreshView.width.toFloat(),
            0f,
            width.toFloat(),
            0f,
            1000,
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    startLoop()
                }
            }
        )
    }

    fun stopAnimation() {
        // View changes must happen on the main thread, so calls from other threads post themselves
        // to this view's queue and return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post {
                stopAnimation()
            }
            return
        }
        refreshView.cancelAnimation()
        refreshView.visibility = View.GONE
        forEachView(this) {
            (it as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        /** Read by the loading task only to make sure this class is initialised. */
        const val INITIAL_STATE = 0

        // Applies the action to every descendant view, then to the group itself.
        private fun forEachView(group: ViewGroup?, apply: (View?) -> Unit) {
            group?.forEach {
                if (it is ViewGroup) {
                    forEachView(it, apply)
                }
                apply(it)
            }
            apply(group)
        }
    }
}
