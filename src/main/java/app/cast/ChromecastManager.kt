/*
 * Bridges the app's connected-device events and playback commands to Google Cast sessions. A
 * MediaRouter callback keeps two maps keyed by route id: the routes themselves and the CastDevice
 * read from each route's extras. When a supported device connects, a CastChromecastSession is
 * created with a millisecond-timestamp id and stored both by device id and by session id. The Cast
 * SDK session listener later attaches the live CastSession to it, and the CastStateListener
 * overrides forward playback commands to that session's remote media client on the main thread. A
 * disconnect or a session end removes the session again and notifies castCallback.
 */
package app.cast

import android.util.Log
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouteSelector
import app.actions.CastHelper
import app.cast.setup.SessionRegistry
import app.connect.DeviceEntry
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice
import app.device.task.UniversalDeviceControl
import airplay.discovery.AirPlayDevice
import brand.DeviceBrand
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.connectsdk.device.ConnectableDevice
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import media.cast.CastStateListener
import media.cast.MediaSession2
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import stream.server.StreamHost
import stream.server.StreamRegistry
import app.util6.MainThreadRunner
import java.util.concurrent.ConcurrentHashMap

/**
 * Chromecast 投屏管理器
 */
object ChromecastManager : CastStateListener<String> {
    /**
     * Filled by the add and change callbacks and emptied per route on removal. The TV connect path
     * and matchRouteToDevice look routes up here.
     */
    val routesById = ConcurrentHashMap<String, MediaRouter.RouteInfo>()

    /**
     * Only the first CastDevice seen for a route id is kept, and only if it has a host address.
     * Entries stay here when their route is removed, so the address lookup in the TV connect path
     * can find a key that is no longer in routesById.
     */
    val castDevicesById = ConcurrentHashMap<String, CastDevice>()

    /**
     * onSessionStart plays this item once a session has its CastSession attached; nothing in this
     * object clears it afterwards.
     */
    @JvmField
    var pendingMediaItem: LocalMediaItem? = null

    /**
     * playMedia builds stream URLs from this provider's base URL, and it loads nothing while this
     * is null or the base URL is empty.
     */
    @JvmField
    var urlProvider: StreamHost? = null
    /**
     * Receives session start and end, loading and play-start notifications; every call on it is
     * null-safe, so leaving it null only silences them.
     */
    @JvmField
    var castCallback: CastPlaybackListener? = null

    /**
     * Number of upcoming session ends that handleSessionEnd absorbs without stopping playback, one
     * per end; onSessionStartFailed sets it back to 0.
     */
    var pendingSessionEnds = 0

    /**
     * Keeps routesById and castDevicesById current and hands every route event to
     * updateSessionRoute. refreshRoutes replays all router routes through onRouteChanged.
     */
    @JvmField
    val routeCallback: MediaRouter.Callback =
        object : MediaRouter.Callback() {

            override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
                if (!castDevicesById.containsKey(route.getId())) {
                    val device = CastDevice.getFromBundle(route.getExtras())
                    if (device != null && device.getInetAddress().getHostAddress() != null) {
                        castDevicesById[route.getId()] = device
                    }
                }
                routesById[route.getId()] = route
                updateSessionRoute(route, removed = false)
            }

            override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
                if (!castDevicesById.containsKey(route.getId())) {
                    val device = CastDevice.getFromBundle(route.getExtras())
                    if (device != null && device.getInetAddress().getHostAddress() != null) {
                        castDevicesById[route.getId()] = device
                    }
                }
                // The route is stored again on each change, so a later lookup returns the newest
                // RouteInfo for this id.
                routesById.remove(route.getId())
                routesById[route.getId()] = route
                updateSessionRoute(route, removed = false)
            }

            // castDevicesById is not touched here, so a device whose route comes back is matched
            // by address again without re-reading the extras.
            override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
                routesById.remove(route.getId())
                updateSessionRoute(route, removed = true)
            }

            override fun onRouteSelected(
                router: MediaRouter,
                route: MediaRouter.RouteInfo,
                reason: Int
            ) {
                updateSessionRoute(route, removed = false)
            }

            override fun onRouteUnselected(
                router: MediaRouter,
                route: MediaRouter.RouteInfo,
                reason: Int
            ) {
                updateSessionRoute(route, removed = false)
            }
        }

    /**
     * Affects only the registry's current session, and only when it is a CastChromecastSession
     * already bound to a route with this id. Removal sets its route to null, and any other event
     * swaps in the newer RouteInfo; a session with no route is never bound here.
     */
    fun updateSessionRoute(route: MediaRouter.RouteInfo, removed: Boolean) {
        val raw = SessionRegistry.sessions.getCurrentSession()?.session?.rawSession
        if (raw is CastChromecastSession) {
            if (raw.routeInfo?.id == route.getId()) {
                raw.routeInfo = if (removed) null else route
            }
        }
    }

    @JvmField
    var routeSelector: MediaRouteSelector? = null

    /**
     * Links Cast SDK session events to the sessions in sessionsById, found through findSessionId.
     * Ending, ended, resume failure and start failure all lead to handleSessionEnd.
     */
    @JvmField
    val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(castSession: CastSession) {
        }

        override fun onSessionStarted(
            castSession: CastSession,
            sessionId: String
        ) {
            // Runs as a main-thread task, like the command overrides below that read sessionsById.
            // A start whose session cannot be matched is ignored.
            MainThreadRunner.mainHandler.post {
                val id = findSessionId(castSession) ?: return@post
                connectedSessionIds.add(id)
                sessionsById[id]?.castSession = castSession
            }
        }

        override fun onSessionEnded(castSession: CastSession, error: Int) {
            // Both ending and ended lead here, so a single session end can reach handleSessionEnd
            // twice.
            handleSessionEnd(castSession)
        }

        override fun onSessionEnding(castSession: CastSession) {
            handleSessionEnd(castSession)
        }

        // Re-attaches the resumed CastSession so that later commands reach the receiver again. It
        // does not add the id to connectedSessionIds.
        override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            val sessionId = findSessionId(castSession)
            if (sessionId != null) {
                sessionsById[sessionId]?.castSession = castSession
            }
        }

        override fun onSessionResumeFailed(
            castSession: CastSession,
            error: Int
        ) {
            handleSessionEnd(castSession)
        }

        override fun onSessionResuming(
            castSession: CastSession,
            sessionId: String
        ) {
        }

        override fun onSessionStartFailed(
            castSession: CastSession,
            error: Int
        ) {
            // Clearing the counter makes the handleSessionEnd call below stop playback instead of
            // absorbing the end.
            pendingSessionEnds = 0
            // Counts as a failed play start only if the current registry session is still at
            // position 0 and IDLE. For example, a session that has played to 5000 ms skips the
            // report and only ends.
            if (0L == SessionRegistry.sessions.getCurrentSession()?.position &&
                MediaSession2.PlaybackState.IDLE == SessionRegistry.sessions.getCurrentSession()?.state
            ) {
                val sessionId = findSessionId(castSession)
                if (sessionId != null) {
                    CastHelper.logCastStart(SessionRegistry.sessions.getCurrentSession()?.mediaItem, false)
                    castCallback?.onPlayStarted(
                        sessionId, SessionRegistry.sessions.getCurrentSession()?.mediaItem, false
                    )
                }
            }

            handleSessionEnd(castSession)
        }

        override fun onSessionSuspended(
            castSession: CastSession,
            reason: Int
        ) {
            // Suspension is only logged. The session stays open and registered, so
            // onSessionResumed can attach it again.
            Log.w(
                "CastChromecastImpl",
                "onSessionSuspended reason=$reason castSession=$castSession (TV 可能回到桌面，不主动 endSession，避免后续投屏无法重建会话)"
            )
        }
    }

    /**
     * Turns device connection status changes into cast sessions. Google TV and Android TV devices
     * are matched to a route by IP address; any other brand goes through the supportedDeviceTypes
     * scan.
     */
    val deviceEventListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            if (DeviceEvent2.DeviceEventType.DEVICE_STATUS == event.type) {
                if (ConnectionState.CONNECTED == event.value) {
                    val rawDevice = event.payload as? RemoteDevice ?: return
                    if (DeviceBrand.GOOGLE_TV != rawDevice.brand && DeviceBrand.ANDROID_TV != rawDevice.brand) {
                        // the last connected device of a supported brand gets a new session
                        var connectedDevice: RemoteDevice? = null
                        // Scans every device, not only the one in the event. When several
                        // supported devices are connected, the last one in the list wins.
                        for (device in UniversalDeviceControl.getAllDevices()) {
                            if (device.brand in supportedDeviceTypes && device.status == ConnectionState.CONNECTED) {
                                connectedDevice = device
                            }
                        }
                        if (connectedDevice != null) {
                            val entry = connectedDevice.device
                            if (entry is DeviceEntry) {
                                // refreshRoutes only posts its work, so matchRouteToDevice below
                                // sees routesById as it is now. The session may start without a
                                // route.
                                refreshRoutes()
                                // This id is the decimal string of the current time in
                                // milliseconds, the same form as in the TV branch.
                                val sessionId = System.currentTimeMillis().toString()
                                val session = CastChromecastSession(sessionId, null, entry)
                                matchRouteToDevice(session)
                                sessionsByDeviceId[connectedDevice.id] = session
                                sessionsById[sessionId] = session
                                castCallback?.onSessionStarted(session, sessionId)
                            }
                        }
                    } else {
                        // The payload's device must be an AirPlayDevice, which supplies the name,
                        // IP address, brand and device id used below.
                        val airplayDevice = rawDevice.device as? AirPlayDevice ?: return
                        val deviceName = airplayDevice.name
                        val ipAddress = airplayDevice.ipAddress

                        // Find matching route for this Google TV / Android TV device
                        var foundRouteId: String? = null
                        var matchedRoute: MediaRouter.RouteInfo? = null

                        // The first CastDevice whose host address equals the device's IP gives the
                        // route id.
                        for (entry in castDevicesById.entries) {
                            if (entry.value.getInetAddress().getHostAddress() == ipAddress) {
                                // We found the network match
                                foundRouteId = entry.key
                                // May still be null, because castDevicesById keeps entries for
                                // routes that were removed.
                                matchedRoute = routesById[foundRouteId]
                                break
                            }
                        }

                        if (matchedRoute != null) {
                            // A repeated CONNECTED event for a device that already has a session
                            // creates no second one.
                            if (sessionsByDeviceId.containsKey(rawDevice.id)) {
                                return
                            }
                            refreshRoutes()
                            val sessionId = System.currentTimeMillis().toString()
                            // The session's DeviceEntry wraps a ConnectableDevice built from the
                            // AirPlay address and name, with its id set to the AirPlay device id.
                            val airplayFakeConnectableDevice = ConnectableDevice(
                                ipAddress,
                                deviceName,
                                null,
                                null
                            ).apply {
                                id = airplayDevice.deviceId
                            }
                            val session = CastChromecastSession(
                                sessionId, matchedRoute,
                                DeviceEntry(airplayDevice.brand, airplayFakeConnectableDevice)
                            )
                            sessionsByDeviceId[rawDevice.id] = session
                            sessionsById[sessionId] = session
                            castCallback?.onSessionStarted(session, sessionId)
                        } else {
                            Log.w(
                                "CastChromecastImpl",
                                "Connected Google/Android TV device, but no matching Chromecast route found for IP: $ipAddress"
                            )
                        }
                    }
                } else if (ConnectionState.DISCONNECTED == event.value) {
                    // Null unless the payload is a RemoteDevice of a supported brand.
                    val rawDevice = (event.payload as? RemoteDevice)?.takeIf { it.brand in supportedDeviceTypes }
                    val deviceList = ArrayList<RemoteDevice>()
                    val disconnectedSessions = ArrayList<CastChromecastSession>()
                    // First choice: end the session of every supported device now marked
                    // DISCONNECTED, collecting them all before any is removed.
                    for (device in UniversalDeviceControl.getAllDevices()) {
                        if (device.brand !in supportedDeviceTypes) {
                            continue
                        }
                        if (device.status == ConnectionState.DISCONNECTED) {
                            val session = sessionsByDeviceId[device.id]
                            if (null != session) {
                                disconnectedSessions.add(session)
                                deviceList.add(device)
                            }
                        }
                    }
                    if (disconnectedSessions.isNotEmpty()) {
                        for (session in disconnectedSessions) {
                            removeSession(session)
                        }
                        disconnectedSessions.clear()
                    } else {
                        // Second choice: the device from the event, if it has a session.
                        if (rawDevice != null) {
                            val session = sessionsByDeviceId[rawDevice.id]
                            if (null != session) {
                                removeSession(session)
                                deviceList.add(rawDevice)
                            }
                        } else {
                            // Last choice: the registry's current session, if it is a Chromecast
                            // one. Its device-map entry is dropped by value, since no device id is
                            // known.
                            val castItem = SessionRegistry.sessions.getCurrentSession()
                            val session = castItem?.session?.rawSession
                            if (session is CastChromecastSession) {
                                sessionsByDeviceId.values.remove(session)
                                refreshRoutes()
                                removeSession(session)
                            }
                        }
                    }
                    // Device-map entries are removed only for devices whose sessions were ended
                    // above; the last-choice path has already removed its own entry by value.
                    if (deviceList.isNotEmpty()) {
                        refreshRoutes()
                    }
                    for (device in deviceList) {
                        sessionsByDeviceId.remove(device.id)
                    }
                }
            }
        }
    }

    /**
     * Detaches the CastSession from its session in sessionsById. Unless the end is absorbed by
     * pendingSessionEnds, it stops playback in the registry and ends a Cast SDK session that is
     * still connecting, connected or suspended. Ends that match no session in sessionsById are
     * ignored.
     */
    fun handleSessionEnd(session: CastSession) {
        val sessionId = findSessionId(session) ?: return
        connectedSessionIds.remove(sessionId)
        sessionsById[sessionId]?.castSession = null

        // an expected session end is consumed without stopping playback
        if (pendingSessionEnds > 0) {
            pendingSessionEnds--
            return
        }

        SessionRegistry.sessions.stopPlayback(true)

        if (true == CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnecting ||
            true == CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnected ||
            true == CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isSuspended
        ) {
            // Passing true ends the session with casting stopped on the receiver.
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        }
    }

    /**
     * Exposes a local media file through the stream server and loads it on the receiver paused at
     * 0 ms. The result, together with the device brand, goes to LoadMediaResultCallback.
     */
    @Suppress("DEPRECATION")
    fun playMedia(
        sessionId: String,
        session: CastSession,
        playableMedia: LocalMediaItem
    ) {
        val baseUrl = urlProvider?.let {
            it.getBaseUrl(UniversalApplication.instance)
        }
        // Returns before any callback, so castCallback hears nothing about this item.
        if (baseUrl.isNullOrEmpty()) {
            return
        }
        // When the item's flag is set, the transcoded file is served instead of the original.
        val src = if (playableMedia.flag) playableMedia.transcodedPath else playableMedia.localPath

        val streamKey = StreamRegistry.StreamEntry(
            path = src, profileType = StreamRegistry.ProfileType.CHROMECAST, mimeType = playableMedia.localMimeType
        )
        // The stream is registered with the Chromecast profile and the item's MIME type; the
        // returned id becomes the last path segment of the URL.
        val streamId = StreamRegistry.register(streamKey, StreamRegistry.encode(src))

        // With base "B" and stream id "7", the receiver is told to load "B/7".
        val url = "$baseUrl/$streamId"
        castCallback?.onPlayLoading(sessionId, playableMedia)

        val brand: DeviceBrand? = sessionsById[sessionId]?.rawDevice?.brand

        val remoteMedia = session.remoteMediaClient

        // With no remote media client, onPlayLoading has already fired but nothing is loaded and
        // no result callback is set.
        val result = remoteMedia?.load(
            MediaLoadRequestData.Builder()
                .setAutoplay(false)
                .setMediaInfo(MediaInfoFactory.buildMediaInfo(url, playableMedia))
                .setCurrentTime(0)
                .build()
        )
        result?.setResultCallback(LoadMediaResultCallback<com.google.android.gms.common.api.Result>(playableMedia, session, brand, sessionId))
    }

    /**
     * Keyed by the RemoteDevice id from connection events. It is used to skip duplicate TV
     * connects and to find the session when a device disconnects.
     */
    val sessionsByDeviceId = HashMap<String, CastChromecastSession>()
    @JvmField
    val sessionsById = HashMap<String, CastChromecastSession>()
    /**
     * Holds ids seen by onSessionStarted or a first onError. onError stops playback only for ids
     * already in this set.
     */
    val connectedSessionIds = LinkedHashSet<String>()
    /**
     * Empty as created here. While it stays empty, non-TV connects create no session and
     * disconnects fall through to the current-session path.
     */
    val supportedDeviceTypes = arrayListOf<DeviceBrand>()
    /**
     * Without a cast device id, the only match is the registry's current session holding this
     * exact CastSession object. Otherwise the id is compared, ignoring case, with each session's
     * route id, and the first match is returned. A null or empty device id with no object match
     * gives null.
     */
    fun findSessionId(session: CastSession): String? {
        val castDeviceId = session.castDevice?.getDeviceId()
        if (null == castDeviceId) {
            val castItem = SessionRegistry.sessions.getCurrentSession()
            val session2 = castItem?.session?.rawSession
            if (session2 is CastChromecastSession) {
                if (session == session2.castSession) {
                    return session2.sessionId
                }
            }
        }
        if (!castDeviceId.isNullOrEmpty()) {
            sessionsById.forEach {
                val routeInfo = it.value.routeInfo
                if (null != routeInfo) {
                    val routeId = routeInfo.id
                    if (null != routeId && routeId.equals(castDeviceId, ignoreCase = true)) {
                        return it.key
                    }
                }
            }
        }
        return null
    }

    /**
     * Posted because MediaRouter has to be used on the main thread. Each current route is fed
     * through onRouteChanged, which fills both maps and refreshes the current session's route.
     */
    fun refreshRoutes() {
        // report the router's current routes again to refresh the device list
        MainThreadRunner.mainHandler.post {
            val router = MediaRouter.getInstance(UniversalApplication.instance)
            for (route in router.routes) {
                routeCallback.onRouteChanged(router, route)
            }
        }
    }

    /**
     * sessionsByDeviceId is not touched here; callers remove that entry themselves.
     */
    fun removeSession(session: CastChromecastSession) {
        val sessionId = session.sessionId
        connectedSessionIds.remove(sessionId)
        castCallback?.onSessionEnd(sessionId)
        sessionsById.remove(sessionId)
    }

    /**
     * Runs only for a session without a route and returns false when one is already set. uuid,
     * friendlyName and modelName must all be non-null; the loop below is the if's only body.
     */
    fun matchRouteToDevice(session: CastChromecastSession): Boolean {
        // Try refinding a route if there isn't one yet
        if (session.routeInfo == null) {

            val connectedDevice = session.rawDevice

            if (connectedDevice.device.uuid != null &&
                connectedDevice.device.friendlyName != null &&
                connectedDevice.device.modelName != null)
            for ((routeId, route) in routesById) {
                // A uuid of "a1b2-c3" becomes "a1b2c3" and matches a route id "A1B2C3". Otherwise
                // a route whose name and description equal the friendly and model names is taken.
                // The first match in map order wins.
                val castDeviceUuid = connectedDevice.device.uuid.replace("-", "")
                if (routeId.equals(castDeviceUuid, ignoreCase = true)) {
                    session.routeInfo = route
                    return true
                }
                else if (route.getName() == connectedDevice.device.friendlyName &&
                    route.getDescription() == connectedDevice.device.modelName) {
                    session.routeInfo = route
                    return true
                }
            }
        }
        return false
    }

    /**
     * Plays pendingMediaItem on the new session. Nothing happens until the Cast SDK has attached a
     * CastSession.
     */
    override fun onSessionStart(sessionId: String) {
        MainThreadRunner.mainHandler.post {
            val session = sessionsById[sessionId] ?: return@post
            val mediaItem = pendingMediaItem
            if (mediaItem != null) {
                playMedia(sessionId, session.castSession ?: return@post, mediaItem)
            }
        }
    }

    /**
     * Stops the receiver, then removes the device-map entry keyed by the matched session's
     * rawDevice.device.id.
     */
    override fun onSessionEnd(sessionId: String) {
        MainThreadRunner.mainHandler.post {
            sessionsById[sessionId]?.castSession?.remoteMediaClient?.stop()
            var foundSession: CastChromecastSession? = null
            for ((_, value) in sessionsByDeviceId) {
                if (value.sessionId == sessionId) {
                    foundSession = value
                    break
                }
            }
            if (foundSession != null) {
                sessionsByDeviceId.remove(foundSession.rawDevice.device.id)
            }
        }

    }

    /**
     * Pauses the receiver of the given session.
     */
    override fun onPause(sessionId: String) {
        MainThreadRunner.mainHandler.post {
            sessionsById[sessionId]?.castSession?.remoteMediaClient?.pause()
        }
    }

    /**
     * A new item is loaded only when it is local and the receiver already has a media session, so
     * an item change alone never starts a cast.
     */
    override fun onItemChanged(sessionId: String, mediaItem: MediaItem) {
        MainThreadRunner.mainHandler.post {
            sessionsById[sessionId]?.castSession?.let {
                if (mediaItem is LocalMediaItem && it.remoteMediaClient != null && it.remoteMediaClient!!.hasMediaSession()) {
                    playMedia(sessionId, it, mediaItem)
                }
            }
        }
    }

    /**
     * Buffering on the app's side pauses the receiver.
     */
    override fun onBuffering(sessionId: String) {
        MainThreadRunner.mainHandler.post {
            sessionsById[sessionId]?.castSession?.remoteMediaClient?.pause()
        }
    }

    /**
     * Idle on the app's side resumes playback on the receiver.
     */
    override fun onIdle(sessionId: String) {
        MainThreadRunner.mainHandler.post {
            sessionsById[sessionId]?.castSession?.remoteMediaClient?.play()
        }
    }

    override fun onError(sessionId: String) {
        MainThreadRunner.mainHandler.post {
            // The first error only marks the session connected, and later errors stop the receiver.
            sessionsById[sessionId]?.castSession?.let { session ->
                if (connectedSessionIds.contains(sessionId)) {
                    // Explicitly stop playback on the TV here, so it doesn't keep playing
                    session.remoteMediaClient?.stop()
                } else {
                    connectedSessionIds.add(sessionId)
                }
            }
        }
    }

    override fun onProgress(position: Long, sessionId: String) {
        // The seek's result reaches castCallback.onSeek through PositionResultCallback.
        MainThreadRunner.mainHandler.post(SeekTask(sessionId, position, 0))
    }
}
