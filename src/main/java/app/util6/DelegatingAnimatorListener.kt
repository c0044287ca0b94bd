/*
 * Forwards only start and end callbacks to an optional adapter. With a null delegate both do
 * nothing, and cancel or repeat events are not passed on.
 */
package app.util6

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 将回调函数托付给给定的监听器
 */
class DelegatingAnimatorListener(val delegate: AnimatorListenerAdapter?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        delegate?.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        delegate?.onAnimationStart(animation)
    }
}
