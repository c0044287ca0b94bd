/*
 * When an animation ends, shrinks the rating dialog's fifth star from 1.2 to 1.0 over 200 ms, then
 * posts a DispatchRunnable of kind 17 to run 200 ms later.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util6.animateScale
import ui.layout.DispatchRunnable

class RateStar5AnimationListener(
    val dialog: RateUsDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        val binding = dialog.binding
        binding?.ivStar5?.let { starView ->
            starView.animateScale(
                from = 1.2f,
                to = 1.0f,
                duration = 200L,
                listener = null
            )
        }
        val handler = dialog.mainThreadHandler
        // The post goes through the dialog's mainThreadHandler even when the binding is null.
        handler.postDelayed(DispatchRunnable(dialog, kind = 17), 200L)
    }
}
