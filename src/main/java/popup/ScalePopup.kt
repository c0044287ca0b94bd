package popup

import android.animation.ValueAnimator
import android.view.View
import android.widget.PopupWindow
import app.ui2.AnimationUpdater

/**
 * A popup whose content grows from 80% to full size each time it is shown below an anchor.
 */
open class ScalePopup(contentView: View, width: Int, height: Int) : PopupWindow(contentView, width, height, true) {

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        ValueAnimator.ofFloat(0.8f, 1f).apply {
            duration = 200
            addUpdateListener(AnimationUpdater(this@ScalePopup, 1))
        }.start()
    }
}
