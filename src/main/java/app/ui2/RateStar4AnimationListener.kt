/*
 * When an animation ends, shrinks the rating dialog's fourth star from 1.2 back to 1.0 over 200
 * ms, and does nothing when the dialog's binding is null.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util6.animateScale

class RateStar4AnimationListener(
    val dialog: RateUsDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        val binding = dialog.binding
        binding?.ivStar4?.let { starView ->
            starView.animateScale(
                from = 1.2f,
                to = 1.0f,
                duration = 200L,
                listener = null
            )
        }
    }
}
