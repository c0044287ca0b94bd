/*
 * Adds behavior to a view's animation callbacks, with mode choosing it: in mode 0, the animation's
 * end calls animateScale on the view with 1.3f, 1.0f and 100L.
 */
package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.util6.animateScale
import com.google.android.material.bottomappbar.BottomAppBar

class ViewAnimatorListener(val view: View, val mode: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(arg: Animator) {
        when (mode) {
            1 -> {
                view as BottomAppBar
                throw NullPointerException()
            }
            else -> super.onAnimationStart(arg)
        }
    }

    /**
     * Every mode other than 0 falls back to the adapter's default, which does nothing.
     */
    override fun onAnimationEnd(arg: Animator) {
        when (mode) {
            0 -> {
                view.animateScale(1.3f, 1.0f, 100L, null)
            }
            else -> super.onAnimationEnd(arg)
        }
    }
}
