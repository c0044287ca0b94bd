/*
 * Animator listener that switches a view's visibility around a translation animation. When isShow
 * is true, the view becomes VISIBLE as the animation starts; otherwise it becomes GONE when the
 * animation ends. Both changes are skipped if the activity is destroyed, finishing or has saved
 * its fragment state.
 */
package app.consent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.callbacks.BindingAdActivity

class FragmentVisibilityListener(
    private val isShow: Boolean,
    private val activity: BindingAdActivity<*>,
    private val fragmentRoot: View,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!isShow) {
            if (!activity.isDestroyed && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                fragmentRoot.visibility = View.GONE
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (isShow) {
            if (!activity.isDestroyed && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                fragmentRoot.visibility = View.VISIBLE
            }
        }
    }
}
