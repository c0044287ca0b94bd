/*
 * Binds an ad impression to its activity. onEvent attaches the ad web container full-screen,
 * onStateChanged maps the ad's orientation request onto the activity's requested orientation,
 * onOpen puts back the orientation saved before the first change, and onClose finishes the
 * activity. The saved orientation and its flag are state shared between onStateChanged and onOpen,
 * so a restore only brings back a real value after a change has been applied. Every handler except
 * onClose catches exceptions and logs them instead of throwing.
 */
package app.ads4

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chartboost.sdk.view.CBImpressionActivity

internal class OrientationController(activity: CBImpressionActivity, rendererActivityBridge: ImpressionCallbacks, viewHandler: ActiveAdHolder, displayMeasurement: DeviceMetrics) : ViewEventListener {
    private val activity: CBImpressionActivity = activity
    private val rendererBridge: ImpressionCallbacks = rendererActivityBridge
    private val viewHandler: ActiveAdHolder = viewHandler
    private val displayMeasurement: DeviceMetrics = displayMeasurement
    /**
     * Starts as unspecified, so a restore before any save requests an unspecified orientation.
     */
    private var originalOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var originalOrientationSaved: Boolean = false
    private fun saveOriginalOrientation() {
        try {
            originalOrientation = activity.requestedOrientation
            originalOrientationSaved = true
        } catch (ex: Exception) {
            Logger2.logError("saveOriginalOrientation: ", ex)
        }
    }

    override fun onEvent(view: AdWebContainer) {
        val activity: Activity = activity
        try {
            // Detach the view from its current parent before adding it to the activity.
            val parent = view.parent
            if (parent is ViewGroup) parent.removeView(view)
            // Match-parent layout params make the ad fill the activity's content area.
            activity.addContentView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        } catch (exception: Exception) {
            Logger2.log("Cannot attach view to activity", exception)
        }
    }

    override fun onStateChanged(newOrientation: Int, shouldLockOrientation: Boolean) {
        try {
            val boundActivity = activity
            // When the window needs the fix, the orientation is neither saved nor changed.
            if (OrientationUtils.needsWindowFix(boundActivity)) {
                return
            }
            // Saved only on the first call, so later changes keep the orientation from before the
            // first change.
            if (!originalOrientationSaved) saveOriginalOrientation()
            val androidOrientation: Int
            // 0 forces landscape and 1 forces portrait. For any other value, with the lock flag
            // off the current configuration is pinned, so a device now in landscape stays
            // landscape; with it on, unspecified is requested.
            androidOrientation = when (newOrientation) {
                0 -> {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                1 -> {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                else -> {
                    if (shouldLockOrientation) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else if (boundActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            boundActivity.requestedOrientation = androidOrientation
        } catch (ex: Exception) {
            Logger2.logError("applyOrientationProperties: ", ex)
        }
    }

    override fun onOpen() {
        try {
            val activity = activity
            // Returns early when the window fix applies or the activity already requests the saved
            // value, so no redundant change is made.
            if (OrientationUtils.needsWindowFix(activity) || activity.requestedOrientation == originalOrientation) return
            Logger2.logError("restoreOriginalOrientation: $originalOrientation", null)
            activity.requestedOrientation = originalOrientation
        } catch (ex: Exception) {
            Logger2.logError("restoreOriginalOrientation: ", ex)
        }
    }

    override fun onClose() {
        activity.finish()
    }
}
