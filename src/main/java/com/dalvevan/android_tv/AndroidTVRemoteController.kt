/*
 * Discovers Android TV and Google TV devices and runs remote control sessions with them. init
 * connects a DNS-SD controller to the system NSD service and starts a search. Found and lost
 * devices pass through onServiceFound and onServiceLost into a cache keyed by device id, then out
 * to the registered listeners. connect replaces any current TvRemoteClient and posts its key-retry
 * and pairing runnables; the client then reports its progress through the ConnectionListener
 * callbacks, which are passed on to the listeners as state changes. init must run before connect,
 * because connect reads the context reference that init sets.
 */
package com.dalvevan.android_tv

import android.content.Context
import android.net.nsd.NsdManager
import android.os.Handler
import android.os.HandlerThread
import app.binding.ActivityHolder
import app.discovery.ConnectionListener
import app.discovery.DnsSdController
import app.discovery.KeyMessage
import app.discovery.ServiceFoundListener
import app.discovery.TvRemoteClient
import airplay.discovery.AirPlayDevice
import brand.DeviceBrand
import brand.RemoteController
import com.applovin.adview.OooO0Oo_2
import java.lang.ref.WeakReference
import pairs.KeyValuePair
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import controller.ControllerListener
import device.ConnectError
import device.ConnectionState
import device.DeviceEvent

object AndroidTVRemoteController : RemoteController, ServiceFoundListener,
    ConnectionListener {

    /**
     * Created lazily on first use, which is normally inside init.
     */
    private val mDnsController: DnsSdController by lazy { DnsSdController() }

    private val handlerThread = HandlerThread("AndroidClient.Network")
    private var handler: Handler? = null
    /**
     * Assigned only in init; calling connect earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var contextWeakReference: WeakReference<Context>

    /**
     * Holds at most one client at a time; every ConnectionListener callback reports for this
     * client and does nothing while it is null.
     */
    private var client: TvRemoteClient? = null

    /**
     * Each loop over this list walks a snapshot, so listeners can be added or removed during a
     * notification without disturbing it.
     */
    private val controllerListeners  = CopyOnWriteArrayList<ControllerListener>()

    private var foundService: ConcurrentHashMap<String, AirPlayDevice> = ConcurrentHashMap()
    override fun getSupportBrand(): List<DeviceBrand> = (arrayOf(DeviceBrand.ANDROID_TV, DeviceBrand.GOOGLE_TV).asList())

    private fun notifyListenersState(deviceInfo: AirPlayDevice, connectionState: ConnectionState) { for (o in controllerListeners) o.onDeviceStatusChanged(deviceInfo, connectionState) }
    /**
     * The contains check stops a listener from being registered twice, so it hears each event
     * once.
     */
    fun addListener(listener: ControllerListener) = controllerListeners.run { if(this.contains(listener).not()) add(listener)}
    private fun notifyDeviceChange(deviceInfo: AirPlayDevice) { for (controllerListener in (controllerListeners)) controllerListener.onDeviceAdded(deviceInfo) }

    override fun connect(rawDevice: Any?) {
        if(rawDevice !is AirPlayDevice) return
        // The previous session is closed with false, while disconnect passes true.
        if(client != null){
            client?.disconnect(false)
            client=null
        }


        // CONNECTING is announced before the client exists; every later state comes from the
        // client's callbacks.
        notifyListenersState(rawDevice, ConnectionState.CONNECTING)
        val newClient = TvRemoteClient(contextWeakReference, rawDevice,rawDevice.brand)
        client = newClient
        // Set before the runnables are posted, so that callbacks raised by them reach this object.
        newClient.controller = this
        (newClient.mainHandler.value as Handler).post(newClient.keyRetryRunnable)
        (newClient.mainHandlerHolder.value as Handler).post(newClient.pairingRunnable)
    }

    override fun disconnect(rawDevice: Any?) {
        client?.disconnect(true)
        client = null
    }



    override fun onConnected() {
        client?.let { device -> for (o in controllerListeners) o.onDeviceStatusChanged(device.deviceInfo, ConnectionState.CONNECTED) }
    }

    /**
     * Each listener receives the error first, then DISCONNECTED.
     */
    override fun onConnectionFailed() {
        client?.let { device ->
            for (o in controllerListeners) {
                o.onDeviceError(device.deviceInfo, ConnectError.CONNECT_FAILED)
                o.onDeviceStatusChanged(device.deviceInfo, ConnectionState.DISCONNECTED)
            }
        }
    }

    override fun onDisconnected() {
        client?.let{ device -> for (o in controllerListeners) o.onDeviceStatusChanged(device.deviceInfo, ConnectionState.DISCONNECTED)}
    }

    override fun onError(errorType: ConnectError) {
        client?.let{ device ->
            for (o in controllerListeners)
            {
                o.onDeviceError(device.deviceInfo, errorType)
                o.onDeviceStatusChanged(device.deviceInfo, ConnectionState.DISCONNECTED) }
        }
    }

    override fun onPairing() {
        client?.let{ device -> for (o in controllerListeners) o.onDeviceStatusChanged(device.deviceInfo, ConnectionState.PAIRING)}
    }





    fun removeListener(listener: ControllerListener) { controllerListeners.remove(listener) }
    fun setGlobalParam(key: Any, value: Any) {}

    /**
     * Listeners are notified even if the id was not in the cache.
     */
    fun onServiceLost(deviceInfo: AirPlayDevice) {
        foundService.remove(deviceInfo.deviceId)
        for (controllerListener in controllerListeners) {
            controllerListener.onDeviceRemoved(deviceInfo)
        }
    }

    /**
     * Listeners hear only about new ids or changed entries. Example: A is found, so it is cached
     * and announced. A equal instance of A arriving later changes nothing. An A that compares
     * unequal replaces the cached one and is announced again. A new id B is added and announced.
     */
    override fun onServiceFound(deviceInfo: AirPlayDevice) {
        val deviceId = deviceInfo.deviceId
        if(foundService.isEmpty()){
            foundService[deviceId] = deviceInfo
            notifyDeviceChange(deviceInfo)
            return
        }
        // This linear scan gives the same result as a direct lookup by deviceId.
        for((key, _) in foundService){
            if(key != deviceId) continue
            if(foundService[key] != deviceInfo) {
                foundService[key] = deviceInfo
                notifyDeviceChange(deviceInfo)
            }
            return
        }
        foundService[deviceId] = deviceInfo
        notifyDeviceChange(deviceInfo)
    }

    override fun remoteAction(rawDevice: Any?, actionType: Any?, param: Any?) {
        when (actionType) {
            DeviceEvent.CommandType.KEY_EVENT -> {
                if (param is KeyValuePair<*, *>) {
                    // While the socket is down, the key is not queued and a new connection is
                    // started instead.
                    if (client?.socket?.isConnected == true) {
                        client?.let { device ->
                            (device.ioLooperHolder.value as java.util.Queue<KeyMessage>).offer(
                                KeyMessage.create(
                                    param.key as Int, param.value as Int
                                )
                            )
                            (device.mainHandlerHolder.value as Handler).post { device.sendQueuedKeys() }
                        }
                    } else connect(rawDevice)
                }
            }
            // rawDevice must be an AirPlayDevice here, because it is cast without a check.
            DeviceEvent.CommandType.SEND_PAIR_KEY -> {
                if (param !is String) return
                for (o in controllerListeners)
                     o.onDeviceStatusChanged(rawDevice as AirPlayDevice, ConnectionState.CONNECTING)

                client?.let{device ->
                    val secretHolder = device.pairingThread
                    // Hand the pairing code to the thread waiting for it
                    synchronized(secretHolder){
                        val currentCode = secretHolder.pairingSecret
                        // A code is stored only when none is pending, so a second code sent before
                        // the first is consumed is ignored. notify wakes one thread waiting on the
                        // holder's monitor.
                        if(currentCode == null || currentCode.isEmpty()) {
                            secretHolder.pairingSecret = param
                            (secretHolder as Object).notify();
                        }
                    }
                }
            }
        }
    }

    override fun startSearch() {
        mDnsController.executor.submit(OooO0Oo_2(mDnsController, 11))
    }

    fun init(context: Context, brands: List<DeviceBrand>) {
        // A Thread can be started only once, so a second call to init throws
        // IllegalThreadStateException.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        contextWeakReference = WeakReference(context)
        val controller = mDnsController

        val mgr = context.getSystemService(Context.NSD_SERVICE)


        // The safe cast leaves nsdManager null if the service is not an NsdManager.
        controller.nsdManager = (mgr as? NsdManager)
        ActivityHolder.apply{ if(foregroundListeners.contains(controller).not()) foregroundListeners.add(controller)}

        // Replaces the controller's brand list instead of adding to it.
        controller.devices.let { devices -> devices.clear(); devices.addAll(brands) }
        controller.remoteController = AndroidTVRemoteController
        startSearch()
    }

    fun stopSearch(){
    }

}
