/*
 * Drives two animations from a ValueAnimator's float value: type 0 moves the four circles of a
 * CircleAnimationView through four quarter-steps and redraws it, and any other type scales a
 * ScalePopup's content view.
 */
package app.ui2

import android.animation.ValueAnimator
import com.dalvevan.universal.remote.customView.CircleAnimationView
import popup.ScalePopup

class AnimationUpdater constructor(private val target: Any, val type:Int) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
          0 ->  (target as CircleAnimationView).let {
              // animatedValue must be a Float or this cast throws; any value at or above 0.75,
              // including above 1, falls into the last branch.
              val progress = animation.animatedValue as Float;
              val positions = it.positions
              val circles = it.circles;
              // Animation logic:
              // 0.0-0.25: 0->3, 1->0, 2->1, 3->2
              // 0.25-0.5: 3->2, 0->3, 1->0, 2->1
              // 0.5-0.75: 2->1, 3->2, 0->3, 1->0
              // 0.75-1.0: 1->0, 2->1, 3->2, 0->3
              if (progress < 0.25f) {
                  // phase rescales each quarter of progress to 0..1; for example, progress 0.3
                  // gives (0.3 - 0.25) / 0.25 = 0.2 in the second branch.
                  val phase = progress / 0.25f
                  // Each circle's end argument in one quarter is its start argument in the next
                  // (circle 0 ends this quarter at positions[3] and starts the next from
                  // positions[3]), and the last quarter ends on the first quarter's start
                  // arguments, so the motion has no jumps.
                  circles[0].x = CircleAnimationView.lerp(positions[0], positions[3], phase)
                  circles[1].x = CircleAnimationView.lerp(positions[1], positions[0], phase)
                  circles[2].x = CircleAnimationView.lerp(positions[2], positions[1], phase)
                  circles[3].x = CircleAnimationView.lerp(positions[3], positions[2], phase)
              } else if (progress < 0.5f) {
                  val phase = (progress - 0.25f) / 0.25f
                  circles[0].x = CircleAnimationView.lerp(positions[3], positions[2], phase)
                  circles[1].x = CircleAnimationView.lerp(positions[0], positions[3], phase)
                  circles[2].x = CircleAnimationView.lerp(positions[1], positions[0], phase)
                  circles[3].x = CircleAnimationView.lerp(positions[2], positions[1], phase)
              } else if (progress < 0.75f) {
                  val phase = (progress - 0.5f) / 0.25f
                  circles[0].x = CircleAnimationView.lerp(positions[2], positions[1], phase)
                  circles[1].x = CircleAnimationView.lerp(positions[3], positions[2], phase)
                  circles[2].x = CircleAnimationView.lerp(positions[0], positions[3], phase)
                  circles[3].x = CircleAnimationView.lerp(positions[1], positions[0], phase)
              } else {
                  val phase = (progress - 0.75f) / 0.25f
                  circles[0].x = CircleAnimationView.lerp(positions[1], positions[0], phase)
                  circles[1].x = CircleAnimationView.lerp(positions[2], positions[1], phase)
                  circles[2].x = CircleAnimationView.lerp(positions[3], positions[2], phase)
                  circles[3].x = CircleAnimationView.lerp(positions[0], positions[3], phase)
              }

              // Requests a redraw so the new x values appear; without it the circles would not
              // move on screen.
              it.invalidate()
          }
            else ->  (target as ScalePopup).let {
                // The same value goes to both axes, so the content scales evenly around its pivot.
                val value = animation.animatedValue as Float
                it.contentView.scaleX = value
                it.contentView.scaleY = value
            }
        }
    }
}
