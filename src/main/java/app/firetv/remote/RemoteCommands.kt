package app.firetv.remote

import device.DeviceEvent2
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.cast.session.SessionTask
import app.tasks.DispatchTask
import ads.data.EmptyListFactory
import app.callbacks.DispatchLambda
import com.common.impl.amazon.https.TokenCache
import com.applovin.impl.Oooo00O_2
import app.channel.ChannelInfo
import app.ads.ListItemsMapper
import device.ConnectError
import device.ConnectionState

object RemoteCommands {
    var retryCount: Int = 0
    var lastIp: String = ""
    /** The app's key for the Fire TV remote API, sent as x-api-key. */
    var apiKey: String = ""
    var pendingCount: Int = 0
    @JvmField
    val remoteThread: HandlerThread = HandlerThread("https_remote_controller_thread")
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val appItems = EmptyListFactory.newList<StatusListener>()
    val appList = ArrayList<ChannelInfo>()
    lateinit var workHandler: Handler

    @JvmStatic
    fun postDeviceTask(deviceId: String, event: String) {
        if (event.length == 0) return
        val handler = workHandler
        handler.post(com.applovin.impl.OooOOO0_2(3, event, deviceId))
    }

    @JvmStatic
    fun postHttpRequest(source: String, content: String, url: String, listener: Function1<Boolean, *>?) {
        val handler = workHandler
        handler.post(MediaCommandTask(content, url, source, listener, 0))
    }

    fun notifyStatus(
        address: String?,
        status: DeviceEvent2.DeviceEventType,
        result: Enum<*>,
        obj: Any?
    ) {
        val handler = workHandler
        handler.post(DispatchTask(address, status, result, obj, 2))
    }

    // Retries on the main thread while fewer than five attempts were counted, otherwise reports the failure.
    fun handleConnectFailure(context: String, onConnected: Any) {
        if (retryCount < 5) {
            mainHandler.postDelayed(com.revenuecat.purchases.common.diagnostics.OooO00o_2(onConnected, 1), 200L)
            return
        }
        retryCount = 0
        notifyStatus(context, DeviceEvent2.DeviceEventType.DEVICE_STATUS, ConnectionState.DISCONNECTED, null)
        notifyStatus(context, DeviceEvent2.DeviceEventType.ERROR, ConnectError.CONNECT_FAILED, null)
    }

    fun launchApp(deviceId: String, ip: String, appId: String) {
        workHandler.post(Oooo00O_2(ip, deviceId, appId))
    }

    /** The headers of a request to the Fire TV's remote API, with the client token kept for deviceId. */
    fun remoteHeaders(deviceId: String): HashMap<String, String> = hashMapOf(
        "Content-Type" to "application/json",
        "x-client-token" to TokenCache.getToken(deviceId),
        "x-api-key" to apiKey,
    )

    /** Toggles play and pause; runs on the work thread. */
    fun sendPlayPause(deviceId: String, ip: String) {
        com.applovin.adview.MultiTaskRunnable(12, ip, deviceId).run()
    }

    /** Scans backwards as fast-forward (KeyActionTask) scans forwards: key down, then key up once it was sent. */
    fun sendRewind(deviceId: String, ip: String) {
        postHttpRequest(deviceId, ip, "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"back\"}", animation.DispatchLambda(2, deviceId, ip))
    }

    /** Asks the TV for its installed apps; onAppList gets the list RemoteCommands then holds. */
    fun doGetAppList(deviceId: String, ip: String, onAppList: ListItemsMapper) {
        HttpRequester.request(true, "https://$ip:8080/v1/FireTV/apps", remoteHeaders(deviceId), null, AppListFetchCallback(deviceId, ip, onAppList))
    }

    /** Deletes the character before the cursor of the TV's text field; onSent gets the result code. */
    fun sendBackspace(deviceId: String, ip: String, onSent: DispatchLambda) {
        HttpRequester.request(false, "https://$ip:8080/v1/FireTV?action=backspace", remoteHeaders(deviceId), null, SendKeyCallback(deviceId, onSent))
    }

    /** Sends the PIN the TV shows; the reply carries the client token. */
    fun sendPairingKey(deviceId: String, ip: String, pin: String) {
        com.applovin.impl.Oooo0O0_2(ip, pin, deviceId, 8).run()
    }

    fun fetchAppList(content: String) {
        workHandler.post(SessionTask(content, 1))
    }

    interface StatusListener {
        fun onStatus(address: String, status: DeviceEvent2)
    }
}
