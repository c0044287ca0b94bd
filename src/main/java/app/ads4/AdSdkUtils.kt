/*
 * Sets up process-wide SDK state once and offers small guard and conversion helpers. initialize
 * takes the application context from any context and sets initState.enabled so later calls do
 * nothing. It then wires shared objects: a volume observer on the tracker, activity lifecycle
 * callbacks when the context is an Application, the UI mode and window managers and screen density
 * for other objects, and receivers for HDMI audio plugging and screen on/off. The check and
 * require helpers throw instead of returning, so callers use them as guards before they act on an
 * argument or a session.
 */
package app.ads4

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.text.TextUtils
import android.view.WindowManager
import androidx.media3.exoplayer.offline.Download
import org.json.JSONArray
import java.lang.ref.WeakReference

object AdSdkUtils {

    var logLevel = 2
    val initState = FlagHolder()
    /**
     * Each call builds a new DownloadWrapper around the receiver.
     */
    fun Download.wrapAsAdapter(): DownloadWrapper {
        return DownloadWrapper(this)
    }

    fun initialize(
        context: Context
    ) {
        val applicationContext = context.applicationContext
        // Throws IllegalArgumentException before any state changes, so a call with no application
        // context leaves initState untouched.
        checkNotNull(applicationContext, "Application Context cannot be null")
        // The flag is set before any registration, so a second call never registers receivers or
        // callbacks twice; an exception later in this block still leaves the flag set, and later
        // calls skip the setup.
        if (initState.enabled == false) {
            initState.enabled = true
            val thisObject = VisibilityTracker2.getInstance()
            val tracker = thisObject.tracker
            val dispatcher = Dispatcher()
            val eventHandler = Handler()
            thisObject.listener = VolumeObserver(
                eventHandler, applicationContext, dispatcher, thisObject
            )
            val various = AppLifecycleObserver
            // The cast only happens for an Application, so for any other Context both lifecycle
            // registrations here and below are skipped.
            val isApplication = applicationContext is Application
            if (isApplication) {
                (applicationContext as Application).registerActivityLifecycleCallbacks(various)
            }
            DeviceUtils2.uiModeManager =
                applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            val windowManager = ViewJsonFactory.windowManager
            val density = applicationContext.resources.displayMetrics.density
            ViewJsonFactory.density = density
            ViewJsonFactory.windowManager =
                applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // handles hdmi/audio connections
            val filterZ = IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)
            // The integer passed to SystemEventReceiver picks its case: instance 0 gets HDMI audio
            // plug broadcasts, and instance 1 further down gets screen off and on.
            applicationContext.registerReceiver(SystemEventReceiver(0), filterZ)
            val holder = ContextHolder.DEFAULT
            val thisActivity = applicationContext.applicationContext
            holder.context = thisActivity
            val visibilityTracker = VisibilityTracker.instance
            // notifyEnabled is set at the end of this block, so the publisher is registered and
            // primed at most once even if the tracker is shared.
            if (!visibilityTracker.notifyEnabled) {
                val publisher = visibilityTracker.publisher
                if (isApplication) {
                    (applicationContext as Application).registerActivityLifecycleCallbacks(publisher)
                }
                publisher.owner = visibilityTracker
                publisher.registered = true
                // getMyMemoryState fills info for this process; foreground, and the tracker's
                // initial visible state, are true only when importance equals 100.
                val info = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(info)
                var importance = info.importance
                val same = importance == 100
                publisher.foreground = same
                visibilityTracker.visible = publisher.foreground
                visibilityTracker.notifyEnabled = true
            }
            // The context is held weakly, so readers of contextRef must handle a cleared
            // reference.
            val reference = WeakReference(applicationContext)
            ContextReferenceHolder.instance.contextRef = reference
            val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_SCREEN_ON)
            applicationContext.registerReceiver(
                SystemEventReceiver(1),
                filter
            )
        }
    }

    /**
     * Does nothing for a non-null value and throws IllegalArgumentException with the given message
     * otherwise.
     */
    fun checkNotNull(o: Any?, message: String) {
        if (o == null) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and zero length, so both throw; a whitespace-only
     * string passes.
     */
    fun requireNotEmpty(string: String?, message: String) {
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Copies elements in index order into a list sized to the array. get returns raw values, so
     * nested arrays and objects stay JSONArray and JSONObject, and JSONObject.NULL entries are
     * kept.
     */
    fun JSONArray.toList(): ArrayList<Any> {
        val arrayList = ArrayList<Any>(length())
        repeat(length()) { index ->
            arrayList.add(get(index))
        }
        return arrayList
    }

    /**
     * Checks started before finished, so a session that was never started fails with "not started"
     * even if it is also finished.
     */
    fun requireStarted(session: ObserverEntry) {
        if (!session.started) {
            throw IllegalStateException("AdSession is not started")
        }
        requireNotFinished(session)
    }

    fun requireNotFinished(session: ObserverEntry) {
        if (session.finished) {
            throw IllegalStateException("AdSession is finished")
        }
    }
}
