/*
 * Animation listener whose kind picks its work: kind 0 scales the rating dialog's second star from
 * 1.2 to 1.0 over 200 ms when an animation ends, and kind 1 marks the PulseHandler's controller as
 * animating when one starts.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util6.animateScale
import pulse.PulseHandler

class RateStar2AnimationListener(
    val target: Any,
    val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val binding = (target as RateUsDialog).binding
                binding?.ivStar2?.let { starView ->
                    starView.animateScale(
                        from = 1.2f,
                        to = 1.0f,
                        duration = 200L,
                        listener = null
                    )
                }
            }

            else -> super.onAnimationEnd(animator)
        }
    }

    /**
     * Any other kind falls through to the adapter's empty default.
     */
    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            1 -> {
                // Here target must be a PulseHandler, or the cast throws ClassCastException.
                val handler = target as PulseHandler
                handler.controller.setIsAnimating(true)
            }

            else -> super.onAnimationStart(animator)
        }
    }
}
