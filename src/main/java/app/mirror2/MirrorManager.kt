/*
 * Tracks mirroring sessions by numeric id, keeping for each a manager object that can stop it and
 * report its state, plus a wrapper that holds the raw session. The session with the highest id
 * counts as the current one, and its manager decides the connection state. dispatchEvent routes
 * incoming events: errors log a failure, status changes log start and stop with a duration, and
 * pair results go to listeners' onPairResult. Other events, and also errors and status changes,
 * reach onEvent. Once registerBootstrapListener has run, a display added while no session is
 * connected is treated as a mirror start and logged with the same brand_version_model context that
 * putBrandVersionModel builds for direct sessions. startSession must run for an id before
 * endSession or getConnectionState can see it.
 */
package app.mirror2

import android.hardware.display.DisplayManager
import android.app.Activity
import android.os.Bundle
import android.view.View
import app.actions.CastHelper
import app.airplay.AirPlayManager
import app.airplay.AirPlaySession
import app.cast.setup.SessionRegistry
import app.connect.DeviceEntry
import app.connect.launcher.RokuSettingsStore as CastDeviceService
import app.connect.launcher.DeviceService2 as FriendlyNameService
import app.connect.launcher.CommandQueue as ModelNumberService
import app.connect.launcher.RokuService
import app.connect.launcher.SamsungTvService
import app.connect.launcher.CommandSession as SmartTvService
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.firetv2.FireTvDeviceInfo
import app.mirror3.M3U8MirrorSession
import app.mirror3.MirrorSessionManager
import app.mirror4.WebMirrorManager
import app.mirror4.WebMirrorSession
import app.util6.MainThreadRunner
import brand.DeviceBrand
import bundles.BundleFactory
import cast.mirror.GoogleMirrorManager
import cast.mirror.GoogleMirrorSession
import com.dalvevan.universal.remote.ui.MirrorActivity
import device.ConnectionState
import device.RemoteDevice
import firetv.FireTvSupport
import pairs.KeyValuePair
import remote.common.media.MediaItem
import remote.market.analytics.AnalyticsManager
import remote.mirror.FireOsMirrorManager
import remote.mirror.FireOSMirrorSession
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

object MirrorManager {

    /**
     * Maps a session id to the manager that handles its session type; startSession fills it, and
     * endSession and getConnectionState read it.
     */
    val sessionsById = HashMap<Long, MirrorListener>()
    /**
     * Holds the wrapper for each id; only the highest key here is used to find the current
     * session.
     */
    val sessionInfoById = HashMap<Long, UniversalMirrorSession>()
    /**
     * Copy-on-write, so each loop in dispatchEvent walks a snapshot even if listeners are added or
     * removed meanwhile.
     */
    val listeners = CopyOnWriteArrayList<MirrorEventListener>()

    /**
     * Set only by registerBootstrapListener; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var displayManager: DisplayManager

    // Display ID of the active mirror.
    // onDisplayRemoved only logs "stop_mirror" when the removed display matches.
    var mirroredDisplayId: Int = -1

    // Start timestamp in ms of the current mirroring, used for the stop_direct_mirror duration.
    var mirrorStartTime: Long = -1

    /**
     * Stops through the mapped manager when one exists, then removes both entries; an unknown id
     * only performs the removals.
     */
    fun endSession(sessionId: Long) {
        val session = sessionsById[sessionId]
        if (session != null) {
            session.stop()
        }
        sessionsById.remove(sessionId)
        sessionInfoById.remove(sessionId)
    }

    /**
     * Scans for the largest key, e.g. keys {3, 7, 5} give 7; with no keys the lookup uses -1 and
     * returns null.
     */
    @Synchronized
    fun getLatestSession(): UniversalMirrorSession? {
        var latest = -1L
        for (id in sessionInfoById.keys) {
            if (id > latest) {
                latest = id
            }
        }
        return sessionInfoById[latest]
    }

    // --- Brand + version + model context helper ---
    fun putBrandVersionModel(device: RemoteDevice, bundle: Bundle, media: MediaItem?) {
        // Writes brand_version_model in one of three shapes: firetv_<model> for Fire TV info,
        // <brand>_<version>_<model> for a DeviceEntry, or none_none_none otherwise.
        val rawDevice = device.device
        if (rawDevice is FireTvDeviceInfo) {
            // An empty model name falls back to the resolved label, then to "none".
            val model = rawDevice.modelName
                .takeIf { it.isNotEmpty() }
                ?: FireTvSupport.resolveDeviceLabel(rawDevice).takeIf { it.isNotEmpty() }
                ?: "none"
            bundle.putString("brand_version_model", "firetv_$model")
            return
        }
        if (rawDevice is DeviceEntry) {
            val brand = device.brand
            // Brand names by DeviceBrand entry position
            val brandName = when (brand.ordinal) {
                0 -> "roku"
                1, 7, 13 -> "samsung"
                2 -> "firetv"
                3, 8 -> "lg"
                9 -> "vizio"
                else -> "none"
            }
            // Services are checked in list order, and the first one of a known type decides the
            // version and model.
            val services = rawDevice.device.services.toList()
            // return@run leaves only this block, giving its value to versionModel, e.g. a Roku
            // service with version X and model M gives "X_M".
            val versionModel = run {
                if (services.isEmpty()) {
                    return@run "none_none"
                }
                for (service in services) {
                    when (service) {
                        is RokuService -> {
                            val version = service.deviceInfo?.get("software-version") ?: "none"
                            val model = service.deviceInfo?.get("model-name") ?: "none"
                            return@run "${version}_$model"
                        }
                        is SamsungTvService, is SmartTvService -> {
                            // These services report no version, so the version part is always
                            // "none".
                            val modelName = service.serviceDescription?.modelName ?: ""
                            return@run "none_" + modelName.ifEmpty { "none" }
                        }
                        is ModelNumberService -> {
                            val modelNumber = service.serviceDescription?.modelNumber ?: ""
                            return@run "none_" + modelNumber.ifEmpty { "none" }
                        }
                        is FriendlyNameService -> {
                            val friendlyName = service.serviceDescription?.friendlyName ?: ""
                            return@run "none_" + friendlyName.ifEmpty { "none" }
                        }
                        is CastDeviceService -> {
                            val castVersion = (service.values?.get("cast_version") as String?) ?: ""
                            val modelName = service.serviceDescription?.modelName ?: ""
                            // An empty cast_version with model M gives "none_M"; both parts empty
                            // give "none_none".
                            return@run castVersion.ifEmpty { "none" } + "_" + modelName.ifEmpty { "none" }
                        }
                    }
                }
                // No known service type: fall back to the first service's model name
                val modelName = services[0]?.serviceDescription?.modelName ?: ""
                "none_" + modelName.ifEmpty { "none" }
            }
            // For example, brand ordinal 0 and "X_M" give "roku_X_M".
            bundle.putString("brand_version_model", "${brandName}_$versionModel")
            if (brand == DeviceBrand.ROKU) {
                // Every RokuService writes roku_version, so the last one wins; a null deviceInfo
                // writes an empty string.
                for (service in rawDevice.device.services) {
                    if (service is RokuService) {
                        val info = service.deviceInfo
                        bundle.putString("roku_version", if (info == null) "" else info["software-version"])
                    }
                }
                // Cast context is kept only when a media item was passed, which happens on the
                // display-added path and not from handleMirrorStatus.
                if (media != null) {
                    MainThreadRunner.mainHandler.postDelayed({
                        MirrorHelper.persistCastContext(device)
                    }, 200)
                }
            }
            return
        }
        bundle.putString("brand_version_model", "none_none_none")
    }

    val displayListener = object : DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) {
            // Proceeds only when no direct session reports being connected, so a display that
            // belongs to a direct session is not logged a second time.
            if (MirrorConnectionState.DISCONNECTED != getConnectionState()) {
                return
            }
            // Remembered so that onDisplayRemoved logs only the removal of this display.
            mirroredDisplayId = displayId
            val cp = SessionRegistry.sessions
            val ci = cp.getCurrentMediaItem()
            // Any cast playback is logged as ended and stopped before the mirror start is logged.
            if (ci != null) {
                CastHelper.logCastEnd(ci)
                cp.stopPlayback(true)
            }
            // Tagged "smarttv" to tell it apart from the "direct" source used in
            // handleMirrorStatus.
            val bundle = BundleFactory.bundleOf(KeyValuePair("source", "smarttv"))
            val connected = UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)
            // Only the first connected device supplies the brand context; the element is cast to
            // RemoteDevice.
            if (connected.isNotEmpty()) {
                putBrandVersionModel(
                    connected[0] as RemoteDevice,
                    bundle,
                    ci
                )
            }
            AnalyticsManager.logEvent("start_mirror_success", bundle)
            EventLogger.logEvent(bundle, "start_mirror_success")
        }

        override fun onDisplayChanged(displayId: Int) {}

        override fun onDisplayRemoved(displayId: Int) {
            if (displayId == mirroredDisplayId) {
                // Resetting the id stops a later removal event from logging stop_mirror again.
                mirroredDisplayId = -1
                val bundle = Bundle()
                AnalyticsManager.logEvent("stop_mirror", bundle)
                EventLogger.logEvent(bundle, "stop_mirror")
            }
        }
    }

    /** Holds the display manager once displays are watched; empty until registerBootstrapListener. */
    private val bootstrapped = AtomicReference<DisplayManager?>()

    /**
     * Returns the same reference every time; its value stays null until registerBootstrapListener
     * succeeds.
     */
    fun bootstrap(): AtomicReference<DisplayManager?> = bootstrapped

    /**
     * Starts the mirror manager from the screen: it watches the displays (a new one counts as a
     * mirror) from then on, and the start asked goes on as a tap on a started manager does; the
     * screen's next steps take the mode from selectedTab, the tab chosen.
     */
    fun registerBootstrapListener(activity: Activity, selectedTab: View) {
        // Without a DisplayManager it returns early: nothing is registered, and displayManager
        // stays unset.
        val manager = activity.applicationContext.getSystemService(DisplayManager::class.java) ?: return
        displayManager = manager
        // A null handler makes callbacks run on the calling thread's looper.
        manager.registerDisplayListener(displayListener, null)
        bootstrapped.set(manager)
        // Only a MirrorActivity gets the remote status check, with an empty callback.
        if (activity is MirrorActivity) activity.viewModel.checkRemoteStatus(activity) {}
    }

    /**
     * Each id is registered once and the first call wins; an object of an unmatched type gets only
     * a wrapper, so getConnectionState reports DISCONNECTED for it.
     */
    fun startSession(sessionId: Long, obj: Any) {
        if (!sessionsById.containsKey(sessionId)) {
            when {
                obj is FireOSMirrorSession -> {
                    MirrorSupport.addSupportedType(MirrorSupport.Type.FIRE_OS)
                    sessionsById[sessionId] = FireOsMirrorManager
                }
                obj is WebMirrorSession -> {
                    MirrorSupport.addSupportedType(MirrorSupport.Type.WEB_TO_DEVICE)
                    sessionsById[sessionId] = WebMirrorManager.instance
                }
                obj is GoogleMirrorSession -> {
                    MirrorSupport.addSupportedType(MirrorSupport.Type.CHROME_CAST)
                    sessionsById[sessionId] = GoogleMirrorManager
                }
                obj is M3U8MirrorSession -> {
                    MirrorSupport.addSupportedType(MirrorSupport.Type.M3U8)
                    sessionsById[sessionId] = MirrorSessionManager
                }
                obj is AirPlaySession -> {
                    MirrorSupport.addSupportedType(MirrorSupport.Type.AIRPLAY)
                    sessionsById[sessionId] = AirPlayManager
                }
            }
        }
        if (!sessionInfoById.containsKey(sessionId)) {
            sessionInfoById[sessionId] = UniversalMirrorSession(sessionId, obj)
        }
    }

    /**
     * Shows the failure through MirrorFailedTask on the main thread, then logs start_mirror_failed
     * with source "direct".
     */
    fun onStartMirrorFailed() {
        MainThreadRunner.runOnMainThread(MirrorFailedTask())
        val bundle = BundleFactory.bundleOf(KeyValuePair("source", "direct"))
        AnalyticsManager.logEvent("start_mirror_failed", bundle)
        EventLogger.logEvent(bundle, "start_mirror_failed")
    }

    fun getConnectionState(): MirrorConnectionState {
        val latest = getLatestSession()
        // Falls back to DISCONNECTED when there is no session, no manager for the latest id, or a
        // null state.
        return (if (latest != null) sessionsById[latest.id] else null)?.getState() ?: MirrorConnectionState.DISCONNECTED
    }

    /**
     * ERROR and STATUS events run their side effects and still reach onEvent; a PAIR event never
     * reaches onEvent.
     */
    @Synchronized
    fun dispatchEvent(event: UniversalMirrorEvent) {
        if (event.eventType == MirrorEventType.ERROR) {
            onStartMirrorFailed()
        } else if (event.eventType == MirrorEventType.STATUS) {
            handleMirrorStatus(event)
        }
        if (event.eventType == MirrorEventType.PAIR) {
            for (listener in listeners) {
                // A PAIR event without a DeviceBrand subType and a Boolean param reaches no
                // listener at all.
                if (event.subType is DeviceBrand && event.param is Boolean) {
                    listener.onPairResult(event.subType, event.param)
                }
            }
            return
        }
        listeners
            .forEach { it.onEvent(event) }
    }

    /**
     * Logs start_mirror_success when mirroring starts and stop_direct_mirror
     * with the mirroring duration in seconds when it disconnects.
     */
    fun handleMirrorStatus(event: UniversalMirrorEvent) {
        if (event.subType == MirrorConnectionState.MIRRORING) {
            // The start is stamped even when no device can be found below for logging.
            mirrorStartTime = System.currentTimeMillis()
            val sessionInfo = getLatestSession()
            var rawSession: Any? = null
            if (sessionInfo != null) {
                rawSession = sessionInfo.rawSession
            }
            // Only these five raw session types supply a device; any other type skips the success
            // log.
            val deviceInfo = when (rawSession) {
                is FireOSMirrorSession -> rawSession.device
                is GoogleMirrorSession -> rawSession.device
                is M3U8MirrorSession -> rawSession.device
                is WebMirrorSession -> rawSession.device
                is AirPlaySession -> rawSession.device
                else -> null
            }
            if (deviceInfo != null) {
                val bundle = BundleFactory.bundleOf(KeyValuePair("source", "direct"))
                putBrandVersionModel(deviceInfo, bundle, null)
                AnalyticsManager.logEvent("start_mirror_success", bundle)
                EventLogger.logEvent(bundle, "start_mirror_success")
            }
        } else if (event.subType == MirrorConnectionState.DISCONNECTED) {
            val startTime = mirrorStartTime
            // Reading and then clearing the start time means repeated DISCONNECTED events log only
            // once; the initial -1 and the cleared 0 both fail the check below.
            mirrorStartTime = 0
            if (startTime > 0) {
                // Integer division truncates, e.g. a start at 10000 ms and a current time of 75500
                // ms give 65 seconds.
                val durationSec = ((System.currentTimeMillis() - startTime) / 1000)
                val bundle = BundleFactory.bundleOf(KeyValuePair("duration", durationSec))
                AnalyticsManager.logEvent("stop_direct_mirror", bundle)
                EventLogger.logEvent(bundle, "stop_direct_mirror")
            }
        }
    }

    /**
     * Implemented by screens that want all non-pair events and, separately, the pair outcome per
     * brand.
     */
    interface MirrorEventListener {
        fun onEvent(event: UniversalMirrorEvent)

        fun onPairResult(brand: DeviceBrand, paired: Boolean)
    }
}
