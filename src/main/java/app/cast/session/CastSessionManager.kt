/*
 * Tracks Connect SDK cast sessions for connected devices and relays their state changes.
 * deviceEventListener reacts to device status events. On CONNECTED it builds a ConnectSdkSession
 * for a supported device that offers a MediaPlayer, stores it under both the device ID and a new
 * session ID, notifies castManager and fetches the starting volume. On DISCONNECTED it finds the
 * affected sessions, closes them through endSession and drops their device entries. The
 * CastStateListener callbacks touch none of the maps; each one posts a task carrying the session
 * ID to the main thread.
 */
package app.cast.session

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import app.cast.VolumeDownTask
import app.cast.VolumeUpTask
import app.cast.setup.SessionRegistry
import app.connect.DeviceEntry
import device.DeviceEvent2
import device.DeviceEventListener
import device.ConnectionState
import device.RemoteDevice
import app.device.task.UniversalDeviceControl
import app.dispatch2.TaskRunnable
import app.tasks3.ConnectSessionTask
import app.tasks3.SessionErrorTask
import app.util6.MainThreadRunner
import app.util.text.Joiner
import app.tasks3.PauseSessionTask
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import media.cast.CastEvent
import media.cast.CastStateListener
import media.cast.MediaSession2
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import stream.server.StreamHost
import java.util.ArrayList
import java.util.HashMap

object CastSessionManager : CastStateListener<String> {

    /**
     * The thread is created here but not started in this object; handler stays null until
     * something else assigns it.
     */
    val handlerThread = HandlerThread("cast_connect_sdk_handler_thread");
    var handler: Handler? = null

    /**
     * Keyed by RemoteDevice.id; the disconnect handler is the code here that removes entries from
     * it.
     */
    val sessionsByDevice = HashMap<String, ConnectSdkSession>()
    @JvmField
    val sessionsById = HashMap<String, ConnectSdkSession>()
    /**
     * Holds the brands that count as supported, matched against each device's brand value rather
     * than its ID.
     */
    val supportedDeviceIds = ArrayList<Any?>()

    var castManager: CastPlaybackListener? = null
    /**
     * Built once from the build brand and model, joined by Joiner with "_" between them.
     */
    var deviceName = Joiner.join(Build.BRAND, "_", Build.MODEL)
    @JvmField
    var connectionManager: StreamHost? = null
    var pendingMediaItem: LocalMediaItem? = null

    var connecting: Boolean = false
    var scanning: Boolean = false
    var counter: Int = 0
    val deviceEventListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2?) {
            // A null event throws here because of !!. Events other than DEVICE_STATUS are ignored.
            if (event!!.type === DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                val status = event.value

                if (status == ConnectionState.CONNECTED) {
                    var connectedDevice: RemoteDevice? = null
                    // The loop does not stop at the first match, so when several supported devices
                    // are connected, the last one returned by getAllDevices wins.
                    for (device in UniversalDeviceControl.getAllDevices()) {
                        if (supportedDeviceIds.contains(device.brand)
                            && device.status == ConnectionState.CONNECTED
                        ) {
                            connectedDevice = device
                        }
                    }

                    if (connectedDevice != null) {
                        val entry = connectedDevice.device
                        if (entry is DeviceEntry) {
                            val capability =
                                entry.device.getCapability(MediaPlayer::class.java)
                            val brand = entry.brand

                            // Devices without a MediaPlayer capability get no session and trigger
                            // no notification.
                            if (capability != null) {
                                // The session ID is the current time in milliseconds as a string.
                                // A second CONNECTED event for the same device replaces its
                                // sessionsByDevice entry with a new session.
                                val sessionId = System.currentTimeMillis().toString()
                                val volumeControl =
                                    entry.device.getCapability(VolumeControl::class.java)

                                val session = ConnectSdkSession(
                                    sessionId,
                                    entry.device,
                                    brand,
                                    capability,
                                    volumeControl
                                )
                                sessionsByDevice[connectedDevice.id] = session
                                sessionsById[sessionId] = session

                                castManager?.onSessionStarted(session, sessionId)
                                // The volume is fetched only when the device has VolumeControl,
                                // and errors are ignored. On success, a null volume becomes 0.0.
                                volumeControl?.getVolume(object : VolumeControl.VolumeListener {
                                    override fun onError(error: ServiceCommandError?) {

                                    }

                                    override fun onSuccess(volume: Float?) {
                                        if (castManager != null) {
                                            val level = volume?.toDouble() ?: 0.0
                                            val player = CastPlaybackListener.playbackManager
                                            if (player != null) {
                                                // The shared playback manager is locked while its
                                                // session is updated and the PLAY_VOLUME event is
                                                // sent. If no media session exists yet for this ID,
                                                // the event is dispatched with null.
                                                synchronized(player) {
                                                    val mediaSession = player.sessions[sessionId]
                                                    mediaSession?.updateVolume(level)
                                                    player.dispatchEvent(CastEvent.CommandName.PLAY_VOLUME, mediaSession)
                                                }
                                            }
                                        }
                                    }

                                })
                            }

                        }
                    }
                    return
                }
                if (status == ConnectionState.DISCONNECTED) {
                    val deviceEvent = event.payload
                    // The event payload counts only when it is a RemoteDevice of a supported
                    // brand; otherwise later steps treat it as absent.
                    val disconnectedDevice =
                        if (deviceEvent is RemoteDevice && supportedDeviceIds.contains(deviceEvent.brand)) deviceEvent else null
                    val devicesToRemove = ArrayList<RemoteDevice>()
                    val sessionsToClose = ArrayList<ConnectSdkSession>()

                    // 1. Collect sessions of supported devices that are now disconnected
                    for (remoteDevice in UniversalDeviceControl.getAllDevices()) {
                        if (supportedDeviceIds.contains(remoteDevice.brand)
                            && remoteDevice.status == ConnectionState.DISCONNECTED
                        ) {
                            val session = sessionsByDevice[remoteDevice.id]
                            if (session != null) {
                                sessionsToClose.add(session)
                                devicesToRemove.add(remoteDevice)
                            }
                        }
                    }

                    // 2. Close known/identified sessions
                    if (!sessionsToClose.isEmpty()) {
                        // When the scan finds sessions, the event payload is not consulted at all.
                        for (sessionx in sessionsToClose) {
                            endSession(sessionx)
                        }
                        sessionsToClose.clear()
                        // devicesToRemove will be cleaned up by subsequent loop
                    } else if (disconnectedDevice != null) {
                        val specificSession = sessionsByDevice[disconnectedDevice.id]
                        if (specificSession != null) {
                            endSession(specificSession)
                            devicesToRemove.add(disconnectedDevice)
                        }
                    } else {
                        // 3. Fallback: Check for active session if we didn't find it by device.id
                        val element = SessionRegistry.sessions.getCurrentSession()
                        val activeSession = element?.session?.rawSession

                        if (activeSession is ConnectSdkSession) {
                            // This removes the entry stored under the raw device's uuid, while
                            // entries are normally stored under RemoteDevice.id.
                            sessionsByDevice.remove(activeSession.rawDevice.uuid)
                            endSession(activeSession)
                        }
                    }

                    // 4. Cleanup: Remove all processed devices from the map
                    for (device in devicesToRemove) {
                        sessionsByDevice.remove(device.id)
                    }
                }
            }
        }
    }


    /**
     * Order: the tracker's startFetching is called, the tracker is cleared, castManager is told
     * the session ended, and then the session is removed from sessionsById. sessionsByDevice is
     * left to the caller.
     */
    fun endSession(session: ConnectSdkSession) {
        val positionTracker = session.positionTracker
        positionTracker?.startFetching()

        session.clearPositionTracker()
        castManager?.endSession(session.id)
        sessionsById.remove(session.id)
    }

    override fun onSessionStart(sessionId: String) {
        // Each callback below posts its task through MainThreadRunner and returns at once, so the
        // work runs on the main thread and not on the caller's thread.
        MainThreadRunner.runOnMainThread(ConnectSessionTask(sessionId, 2))
    }

    override fun onSessionEnd(sessionId: String) {
        // SessionTask with action 0 runs the media teardown for this session ID.
        MainThreadRunner.runOnMainThread(SessionTask(sessionId, 0))
    }

    override fun onPause(sessionId: String) {
        MainThreadRunner.runOnMainThread(PauseSessionTask(sessionId, 12))
    }

    override fun onItemChanged(sessionId: String, mediaItem: MediaItem) {
        MainThreadRunner.runOnMainThread(TaskRunnable(12, mediaItem, sessionId))
    }

    override fun onBuffering(sessionId: String) {
        MainThreadRunner.runOnMainThread(VolumeDownTask(sessionId, 1))
    }

    override fun onIdle(sessionId: String) {
        MainThreadRunner.runOnMainThread(VolumeUpTask(sessionId, 1))
    }


    override fun onError(sessionId: String) {
        MainThreadRunner.runOnMainThread(SessionErrorTask(sessionId, 1))
    }

    override fun onProgress(position: Long, sessionId: String) {
        // The playback position is passed along with the session ID to SeekRunnable.
        MainThreadRunner.runOnMainThread(SeekRunnable(sessionId, position))
    }
}
