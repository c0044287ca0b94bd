package app.ads4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

/** Told of the device volume that the open-measurement sessions get. */
interface VolumeListener

/** The volume listener the open-measurement SDK starts with. */
class Dispatcher : VolumeListener

/** Follows the app's activities for the view-tree timer: it runs while the app is in the foreground. */
object AppLifecycleObserver : TimeSource2() {
    init {
        owner = VisibilityTracker2.getInstance()
        registered = true
    }
}

/** Holds the application context weakly. */
class ContextReferenceHolder {
    var contextRef: WeakReference<Context>? = null

    companion object {
        @JvmField
        val instance = ContextReferenceHolder()
    }
}

/**
 * System events for open measurement: kind 0 hears audio output changes and re-reads the volume,
 * any other kind hears the screen go on or off and tells the sessions' visibility tracker.
 */
class SystemEventReceiver(private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 0) {
            VisibilityTracker2.getInstance().listener?.onChange(true)
        } else {
            val tracker = VisibilityTracker.instance
            tracker.setVisible(intent.action == Intent.ACTION_SCREEN_ON && tracker.publisher.foreground)
        }
    }
}
