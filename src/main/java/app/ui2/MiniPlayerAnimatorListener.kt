/*
 * Adapts animator callbacks to a target chosen by the type. Type 0 shows a MiniPlayerView, and
 * type 1 holds a HideBottomViewOnScrollBehavior. Type 2 forwards both start and end to a wrapped
 * listener, while other types forward only the end. Cancel is never forwarded.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dalvevan.universal.remote.customView.MiniPlayerView
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class MiniPlayerAnimatorListener(
    val target: Any?, val type: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationStart(animation)
                // The view becomes visible at the start so it can be seen while it animates in.
                with(target as MiniPlayerView) {
                    visibility = View.VISIBLE
                }
            }

            // A null target ignores the start.
            2 -> (target as AnimatorListenerAdapter?)?.onAnimationStart(animation)

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {


            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {

            0 -> {
                super.onAnimationEnd(animation)
                with((target as MiniPlayerView)) {
                    // The callback hears View.VISIBLE only after the show animation ends, not when
                    // it starts.
                    callback?.invoke(View.VISIBLE)
                }
            }

            // The behaviour's own animator listener already clears its running animator at the
            // end, and no public member sets it; ending here leaves the behaviour as it is.
            1 -> (target as HideBottomViewOnScrollBehavior<*>).let { super.onAnimationEnd(animation) }


            else -> (target as AnimatorListenerAdapter?)?.onAnimationEnd(animation)
        }
    }
}
