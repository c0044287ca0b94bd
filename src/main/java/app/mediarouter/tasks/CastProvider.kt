/*
 * Tracks Chromecast devices for the app's remote-control layer. A MediaRouter callback turns route
 * additions, changes and removals into ROUTE_UPDATE events, and a Cast session listener turns
 * session start, resume, failure and end into CONNECT_STATUS and ERROR events. Both funnel through
 * notifyListeners, which hands a fresh CastEvent to each registered Listener. The router, selector
 * and Cast context are shared state: startSearch, connect and disconnect only reach the router
 * after initialize succeeds, and release clears that state again. Router calls are posted through
 * MainThreadRunner, while the event from disconnect is sent on the caller's thread.
 */
package app.mediarouter.tasks

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.util6.MainThreadRunner
import brand.DeviceBrand
import brand.RemoteController
import com.dalvevan.universal.remote.UniversalApplication
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import device.ConnectError
import device.ConnectionState
import java.util.concurrent.Executors

/**
 * Chromecast controller built on the Media Router and Cast session APIs.
 */
object CastProvider : RemoteController {
    /**
     * Returns a new one-element list on every call, so a caller that changes it does not affect
     * later calls.
     */
    override fun getSupportBrand(): List<DeviceBrand> = arrayListOf(DeviceBrand.CHROMECAST)

    /**
     * All four stay null until initialize succeeds, so calls made through them before then do
     * nothing.
     */
    @JvmField
    var mediaRouter: MediaRouter? = null
    @JvmField
    var routeSelector: MediaRouteSelector? = null
    @JvmField
    var castContext: CastContext? = null
    var connectedDeviceId: String? = null

    /**
     * Registered event receivers. Nothing in this object removes them, release leaves them in
     * place, and notifyListeners calls them in the order they were added.
     */
    val listeners = ArrayList<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        // The contains check uses equals, so adding the same listener twice leaves one entry, and
        // that listener is notified once per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    interface Listener {
        fun onEvent(event: CastEvent)
    }

    @JvmStatic
    fun initialize(application: UniversalApplication, applicationId: String) {
        // Asks for the shared CastContext on a new single-thread executor each call. Success goes
        // to DispatchLambda with the application and id, and a failure is dropped with no event or
        // exception.
        CastContext.getSharedInstance(application, Executors.newSingleThreadExecutor())
            .addOnSuccessListener(animation.DispatchLambda(3, application, applicationId)::invoke)
            .addOnFailureListener { }
    }

    @JvmField
    val routeListener = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            notifyListeners(CastEvent.Type.ROUTE_UPDATE, CastEvent.Action.ADD, route)
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            notifyListeners(CastEvent.Type.ROUTE_UPDATE, CastEvent.Action.CHANGE, route)
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            notifyListeners(CastEvent.Type.ROUTE_UPDATE, CastEvent.Action.REMOVE, route)
        }

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        }
    }

    @JvmField
    val sessionListener = object : SessionManagerListener<Session> {
        override fun onSessionStarting(session: Session) {
            val cast = session as CastSession
            notifyListeners(CastEvent.Type.CONNECT_STATUS, ConnectionState.CONNECTING, cast.castDevice?.deviceId, cast.castDevice)
        }

        override fun onSessionStarted(session: Session, sessionId: String) {
            val cast = session as CastSession
            // Assigned only here and never cleared. The DISCONNECTED event on session end reports
            // this id, which may belong to an earlier device, or null if none connected yet.
            connectedDeviceId = cast.castDevice?.deviceId
            notifyListeners(CastEvent.Type.CONNECT_STATUS, ConnectionState.CONNECTED, cast.castDevice?.deviceId, cast.castDevice)
        }

        override fun onSessionStartFailed(session: Session, error: Int) {
            val cast = session as CastSession
            notifyListeners(CastEvent.Type.CONNECT_STATUS, ConnectionState.DISCONNECTED, cast.castDevice?.deviceId, cast.castDevice)
            // A failure sends two events in order, DISCONNECTED and then ERROR with
            // CONNECT_FAILED. The numeric error code is not passed on.
            notifyListeners(CastEvent.Type.ERROR, ConnectError.CONNECT_FAILED, cast.castDevice?.deviceId, cast.castDevice)
        }

        override fun onSessionResuming(session: Session, sessionId: String) {
            val cast = session as CastSession
            notifyListeners(CastEvent.Type.CONNECT_STATUS, ConnectionState.CONNECTING, cast.castDevice?.deviceId, cast.castDevice)
        }

        override fun onSessionResumed(session: Session, wasResumed: Boolean) {
            // A resumed session is not reported as connected. disconnect(null) posts an unselect
            // of the current route and, because the device is null, sends no event.
            disconnect(null)
        }

        override fun onSessionResumeFailed(session: Session, error: Int) {
            val cast = session as CastSession
            notifyListeners(CastEvent.Type.CONNECT_STATUS, ConnectionState.DISCONNECTED, cast.castDevice?.deviceId, cast.castDevice)
            notifyListeners(CastEvent.Type.ERROR, ConnectError.CONNECT_FAILED, cast.castDevice?.deviceId, cast.castDevice)
        }

        override fun onSessionEnding(session: Session) {
        }

        override fun onSessionEnded(session: Session, i: Int) {
            val cast = session as CastSession
            notifyListeners(CastEvent.Type.CONNECT_STATUS, ConnectionState.DISCONNECTED, connectedDeviceId, cast.castDevice)
        }

        override fun onSessionSuspended(session: Session, error: Int) {
        }
    }

    /**
     * A new CastEvent is built for every listener, so listeners never share one event object. In
     * the shown calls, eventDetail is a CastEvent.Action for route events and a ConnectionState or
     * ConnectError for session events, and device defaults to null.
     */
    fun notifyListeners(eventType: CastEvent.Type, eventDetail: Enum<*>, eventData: Any?, device: CastDevice? = null) {
        listeners.forEach {
            it.onEvent(CastEvent(eventType, eventDetail, eventData, device))
        }
    }

    // ---- RemoteController ----

    override fun startSearch() {
        MainThreadRunner.runOnMainThread {
            // Removing the callback first lets the add below register it afresh with this selector
            // and discovery flag, instead of MediaRouter merging them with an earlier
            // registration.
            mediaRouter?.removeCallback(routeListener)
        }
        MainThreadRunner.runOnMainThread {
            // Before initialize succeeds there is no selector, so nothing is registered.
            val selector = routeSelector ?: return@runOnMainThread
            mediaRouter?.addCallback(
                selector,
                routeListener,
                MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
            )
        }
    }

    override fun connect(rawDevice: Any?) {
        // The cast throws if rawDevice is null or not a RouteInfo. No event is sent here, and the
        // selection takes effect only when the posted block runs.
        val route = rawDevice as MediaRouter.RouteInfo
        // select route
        MainThreadRunner.runOnMainThread { mediaRouter?.selectRoute(route) }
    }

    override fun disconnect(device: Any?) {
        // unselect route
        MainThreadRunner.runOnMainThread {
            mediaRouter?.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
        }
        // With a null device only the unselect happens. Otherwise DISCONNECTED is sent at once
        // with the route id, possibly before the posted unselect has run.
        device ?: return
        notifyListeners(CastEvent.Type.CONNECT_STATUS, ConnectionState.DISCONNECTED, (device as MediaRouter.RouteInfo).id, null)
    }

    override fun remoteAction(rawDevice: Any?, action: Any?, actionValue: Any?) {
        // Remote actions are not handled for Chromecast.
    }

    /** Settings handed over by UniversalDeviceControl.init, such as the Cast application id. */
    val params = HashMap<Any?, Any?>()

    @JvmStatic
    fun setParam(key: Any?, value: Any?) {
        // An existing key is overwritten, and HashMap also accepts a null key and null values.
        params[key] = value
    }

    /** Stops discovery and drops the router, selector and session listener set up by initialize. */
    @JvmStatic
    fun release() {
        // Unlike startSearch, this calls the router directly on the calling thread. After release,
        // startSearch registers nothing until initialize succeeds again, and the kept listeners
        // still receive events from then on.
        mediaRouter?.removeCallback(routeListener)
        // The listener is typed for Session, so it is cast to the CastSession form that this
        // remove call takes.
        @Suppress("UNCHECKED_CAST")
        castContext?.sessionManager?.removeSessionManagerListener(
            sessionListener as SessionManagerListener<CastSession>, CastSession::class.java
        )
        mediaRouter = null
        routeSelector = null
        castContext = null
        connectedDeviceId = null
    }
}
