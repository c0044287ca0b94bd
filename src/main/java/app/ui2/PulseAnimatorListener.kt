package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.host.Host
import app.util6.animateScale

class PulseAnimatorListener(
    private val owner: Any,
    private val kind: Int
) :
    AnimatorListenerAdapter() {
    /**
     * Kind 0 expects owner to be a RateUsDialog and any other kind a Host; a mismatched owner
     * throws ClassCastException.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val dialog = owner as RateUsDialog
                dialog.binding?.ivStar3?.animateScale(1.2f, 1.0f, 200L, null)
            }

            else -> {
                val host = owner as Host
                host.controller.setLoading(false)
            }
        }
    }
}
