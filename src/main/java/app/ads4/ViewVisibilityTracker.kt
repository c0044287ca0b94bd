/*
 * Watches a view by attaching a pre-draw listener to the view tree observer of the view's
 * enclosing content view. startTracking attaches at most once per live observer and looks first
 * for the Activity's content view, then the root view's content child, then the root view itself.
 * reset detaches the listener and clears the pending job, the listener and the visible start time,
 * so startTracking can attach again. The size, duration, interval and percent limits and
 * visibleRect are stored as public fields; the methods here don't read them.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import app.ads4.Logger2.debug
import app.ads4.Logger2.error

class ViewVisibilityTracker(
    context: Context,
    val trackedView: View,
    val containerView: View?,
    val minPixelWidth: Int,
    val minVisibleDurationMs: Int,
    val checkIntervalMs: Long,
    val minVisiblePercent: Int
) {

    /**
     * Empty when the context is not an Activity, which makes startTracking fall back to the
     * tracked view's root; being weak, it does not keep the Activity alive.
     */
    val activityRef = WeakReference(context as? Activity)
    /**
     * Starts empty, so the first startTracking always looks up and attaches to an observer.
     */
    var observerRef = WeakReference<ViewTreeObserver>(null)
    val preDrawListener = PreDrawListener(this)
    val visibleRect = Rect()
    var listener: VisibilityListener? = null
    var isTracking: Boolean = false
    var visibleStartTime: Long? = null
    var impressionState: Job? = null

    fun startTracking() {
        // if this is already set and alive we dont need to set again
        try {
            val viewTreeObserver = observerRef.get()
            // Returning here prevents adding the same listener twice to a live observer; if
            // reading it throws, the exception is logged and the lookup goes ahead.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                return
            }
        } catch (e: Exception) {
            debug("Exception when accessing view tree observer.", null)
        }
        var viewTreeObserver: ViewTreeObserver?
        // find the activity content view's viewTreeObserver, falling back to the tracked view's root
        var tracked = this.trackedView
        var content: View? = null
        var activity = activityRef.get()
        if (activity != null) {
            content = activity.window?.decorView?.findViewById(android.R.id.content)
        }
        // Fallback order: the content child of the tracked view's root, then the root view itself.
        if (content == null) {
            val rootView = tracked.getRootView()
            if (rootView != null) {
                content = rootView.findViewById(android.R.id.content)
            }
            if (content == null) {
                content = tracked.getRootView()
            }
        }
        if (content != null) {
            viewTreeObserver = content.viewTreeObserver
        } else {
            viewTreeObserver = null
        }
        if (viewTreeObserver != null) {
            // A dead observer is only logged; observerRef keeps its old value and nothing is
            // attached.
            if (viewTreeObserver.isAlive()) {
                observerRef = WeakReference(viewTreeObserver)
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
            } else {
                error("Unable to set ViewTreeObserver since it is not alive", null)
            }
        }
    }

    /** Stops tracking: the pre-draw listener is removed, a running check is cancelled and the listener dropped. */
    fun reset() {
        // Removal is tried only on a live observer, but the reference is cleared either way, so a
        // later startTracking attaches afresh; isTracking is left as it was.
        observerRef.get()?.takeIf { it.isAlive }?.removeOnPreDrawListener(preDrawListener)
        observerRef.clear()
        impressionState?.cancel()
        impressionState = null
        listener = null
        visibleStartTime = null
    }

    fun interface VisibilityListener {

        fun onVisible()
    }
}
