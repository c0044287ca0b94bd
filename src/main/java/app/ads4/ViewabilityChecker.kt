/*
 * Decides when a tracked view counts as viewed by polling its on-screen state in a suspend loop,
 * firing the tracker's listener once the view has stayed visible for a minimum time. All state,
 * including the start time, the tracking flag and the visible rect, lives on the shared
 * ViewVisibilityTracker, so each poll reads and updates it.
 */
package app.ads4

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/** Polls the tracked view until it has stayed visible long enough, then notifies the listener once. */
class ViewabilityChecker(private val tracker: ViewVisibilityTracker) {
    suspend fun run(scope: CoroutineScope) {
        // Stops when the scope is cancelled or the tracker has already fired; if isTracking is
        // already true on entry, the loop body never runs.
        while (scope.isActive && !tracker.isTracking) {
            val view = tracker.trackedView

            val visible =
                    view.visibility == View.VISIBLE &&
                            tracker.containerView?.parent != null &&
                            view.width > 0 &&
                            view.height > 0 &&
                            // every ancestor up to the depth limit has to be visible
                            generateSequence(view.parent) { it.parent }
                                    .take(tracker.minVisiblePercent)
                                    .all { it !is View || it.visibility == View.VISIBLE } &&
                            view.getGlobalVisibleRect(tracker.visibleRect) &&
                            run {
                                // The visible rect is divided by screen density, so the area is in
                                // density-independent units: a 300x100 px rect at density 2.0
                                // gives 150*50 = 7500, which is compared against minPixelWidth.
                                val wPx =
                                        (tracker.visibleRect.width() /
                                                        view.context.resources
                                                                .displayMetrics
                                                                .density)
                                                .roundToInt()
                                val hPx =
                                        (tracker.visibleRect.height() /
                                                        view.context.resources
                                                                .displayMetrics
                                                                .density)
                                                .roundToInt()
                                (wPx * hPx) >= tracker.minPixelWidth
                            }

            if (visible) {
                // Keeps the time visibility was first seen, so the duration spans consecutive
                // visible polls.
                val start = tracker.visibleStartTime ?: SystemClock.uptimeMillis()
                tracker.visibleStartTime = start

                if (SystemClock.uptimeMillis() - start >= tracker.minVisibleDurationMs) {
                    tracker.isTracking = true
                    tracker.listener?.onVisible()
                    break
                }
            } else {
                // Any poll where the view is not visible restarts the duration count.
                tracker.visibleStartTime = null
            }

            // Waits checkIntervalMs before the next poll.
            withContext(Dispatchers.IO) { delay(tracker.checkIntervalMs) }
        }
    }
}
