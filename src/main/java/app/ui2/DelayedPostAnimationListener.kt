package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.util6.animateScale

/**
 * Ends the rating dialog's all-stars pulse: once the last star has grown to 1.2, all five stars
 * settle back to their normal size 200 ms later (as star 5 does after its own pulse).
 */
class DelayedPostAnimationListener(
    val dialog: RateUsDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        val handler = dialog.mainThreadHandler
        // The settle runs 200 ms after this animation ends, on the dialog's handler, so
        // submitRating and onDismiss drop it with the handler's other callbacks.
        handler.postDelayed({ settleStars(dialog) }, 200L)
    }

    private fun settleStars(dialog: RateUsDialog) {
        val binding = dialog.binding ?: return
        listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5)
            .forEach { it.animateScale(1.2f, 1f, 200L, null) }
    }
}
