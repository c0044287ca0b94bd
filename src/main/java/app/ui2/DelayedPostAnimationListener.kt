package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.applovin.impl.IndexedRunnable

class DelayedPostAnimationListener(
    val dialog: RateUsDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        val handler = dialog.mainThreadHandler
        // The next step runs 200 ms after this animation ends, on the dialog's handler.
        handler.postDelayed(IndexedRunnable(dialog, 5), 200L)
    }
}
