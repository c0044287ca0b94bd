/*
 * Keeps one process-wide list of remote playback devices and the drivers that control them, and
 * sends every change to registered listeners as DeviceEvent2 values. The listener and notifier
 * objects here do not handle callbacks inline; they post work to handler. updateDevice,
 * updateDeviceStatus and removeDevice edit the devices list and then call eventDispatcher. Entries
 * are matched by id, a status change swaps in a rebuilt RemoteDevice instead of mutating one, and
 * getDevices hands out copies. connectDevice and disconnectDevice reach every driver whose
 * supported brands include the device's brand.
 */
package app.infrared.load

import android.os.Handler
import android.os.HandlerThread
import androidx.activity.OooOO0o_2
import androidx.activity.OooOOOO_2
import androidx.mediarouter.media.MediaRouter
import app.dispatch.DispatchRunnable
import app.dispatch2.DispatchTask
import app.dispatch2.TaskRunnable
import app.cast.PlayTask
import app.channel.ChannelLoadTask
import app.device.task.DeviceTask
import app.connect.DeviceEntry
import app.firetv2.FireTvController
import app.firetv2.FireTvDeviceInfo
import app.mediarouter.tasks.CastEvent
import app.mediarouter.tasks.CastProvider
import app.network.NetworkMonitor
import airplay.discovery.AirPlayDevice
import brand.DeviceBrand
import brand.RemoteController
import com.applovin.impl.OooOo0O_2
import com.applovin.impl.adview.OooO0Oo_2
import com.applovin.impl.adview.OooO0oo_2
import com.applovin.impl.mediation.ads.OooO00o_2
import com.applovin.impl.mediation.ads.OooO0o0_2
import com.applovin.impl.o00Oo0_2
import com.applovin.impl.sdk.utils.OooO0O0_2
import controller.ControllerListener
import device.ConnectError
import device.ConnectionState
import device.DeviceEvent
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DeviceManager {

    /**
     * Although typed Any?, a ConcurrentHashMap rejects null keys and values with a
     * NullPointerException.
     */
    val tags: ConcurrentHashMap<Any?, Any?> = ConcurrentHashMap()
    val handlerThread: HandlerThread = HandlerThread("UniversalDeviceControl", 10)
    /**
     * Copy-on-write, so every loop over it reads a snapshot while other threads add, replace or
     * remove entries.
     */
    val devices: CopyOnWriteArrayList<RemoteDevice> = CopyOnWriteArrayList()
    /**
     * Filled only through addDriver; while it is empty, connectDevice and disconnectDevice do
     * nothing.
     */
    val drivers: CopyOnWriteArrayList<RemoteController> = CopyOnWriteArrayList()
    /**
     * eventDispatcher walks a snapshot of this list, so a listener added or removed mid-dispatch
     * takes effect from the next event.
     */
    val listeners: CopyOnWriteArrayList<DeviceEventListener> = CopyOnWriteArrayList(
        ArrayList()
    )
    val brands: ArrayList<DeviceBrand> = ArrayList()

    /**
     * Must be assigned before any listener or notifier method below runs, since reading an
     * unassigned lateinit throws.
     */
    lateinit var handler: Handler

    /**
     * Calls written eventDispatcher(event) resolve to the function further down, because
     * DeviceEventDispatcher has no invoke operator.
     */
    val eventDispatcher = DeviceEventDispatcher()
    val networkCallback: NetworkMonitor.Listener = object : NetworkMonitor.Listener {
        override fun onNetworkChanged() {
            eventDispatcher(DeviceEvent2(DeviceEvent2.DeviceEventType.NETWORK, null, null))
        }
        override fun onWifiChanged() {
            // When Wi-Fi is gone, every device still marked CONNECTED is sent to its drivers for
            // disconnect before the WIFI event goes out.
            if (!NetworkMonitor.isWifiConnected()) {
                // getDevices returns a separate list, so status changes caused by the disconnects
                // cannot disturb this iteration.
                val it = getDevices(ConnectionState.CONNECTED).iterator()
                while (it.hasNext()) {
                    disconnectDevice(it.next())
                }
            }
            eventDispatcher(DeviceEvent2(DeviceEvent2.DeviceEventType.WIFI, null, null))
        }
    }

    @JvmField
    val driverListener: CastProvider.Listener = object : CastProvider.Listener {
        override fun onEvent(event: CastEvent) {
            // Nothing runs on the provider's callback thread; the event is wrapped in a
            // DispatchTask and queued on handler.
            handler.post(DispatchTask(event, 14))
        }
    }

    val deviceInfoNotifier = DeviceInfoNotifier()
    val deviceEventListener: DeviceListener = object : DeviceListener {
        override fun onDeviceAdded(device: AirPlayDevice) {
            handler.post(ChannelLoadTask(device, 1))
        }

        override fun onDeviceStatusChanged(deviceId: String, newStatus: ConnectionState) {
            handler.post(OooO0O0_2(7, deviceId, newStatus))
        }

        override fun onDeviceRemoved(deviceId: String) {
            handler.post(PlayTask(deviceId, 1))
        }

        override fun onDeviceError(deviceId: String, error: ConnectError) {
            handler.post(OooO0o0_2(11, error, deviceId))
        }

        // Lost notices are ignored here; only onDeviceRemoved posts work for a departing device.
        override fun onDeviceLost(deviceId: String) {
        }

        override fun onEvent(event: DeviceEvent) {
            handler.post(OooO0oo_2(event, 17))
        }
    }
    /**
     * Same post-to-handler pattern as deviceEventListener, but each callback carries the
     * AirPlayDevice object itself rather than an id string.
     */
    val deviceStatusListener = object : ControllerListener {
        override fun onDeviceAdded(deviceInfo: AirPlayDevice) {
            handler.post(DispatchRunnable(deviceInfo, 16))
        }

        override fun onDeviceRemoved(device: AirPlayDevice) {
            handler.post(OooO00o_2(device, 9))
        }

        override fun onDeviceError(deviceInfo: AirPlayDevice, error: ConnectError) {
            handler.post(TaskRunnable(13, error, deviceInfo))
        }

        override fun onDeviceStatusChanged(deviceInfo: AirPlayDevice, status: ConnectionState) {
            handler.post(OooOo0O_2(8, deviceInfo, status))
        }
    }


    @JvmStatic
    fun removeDevice(deviceId: String) {
        // Collects every entry with that id, so duplicate entries are all removed together.
        val items = devices.filter { remote -> deviceId == remote.id }
        if (items.isNotEmpty()) {
            items.forEach { item ->
                if (item.status == ConnectionState.CONNECTED) {
                    val event = DeviceEvent2(
                        DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                        ConnectionState.DISCONNECTED,
                        item
                    )
                    eventDispatcher(event)
                }
            }
            devices.removeAll(items)
        }

        // The DEVICE_LIST event is sent even when no entry matched, and carries a copy of the list
        // rather than the live one.
        val event2 = DeviceEvent2(
            DeviceEvent2.DeviceEventType.DEVICE_LIST,
            null,
            ArrayList<RemoteDevice>().apply { addAll(devices) })
        eventDispatcher(event2)
    }

    /**
     * An empty id or an id with no tracked entry leaves the list unchanged and sends no event.
     */
    fun updateDeviceStatus(deviceId: String, state: ConnectionState) {
        if (deviceId.isNotEmpty()) {
            // Takes the last matching entry; the comparison is case-sensitive because ignoreCase
            // is false.
            val index = devices.indexOfLast { remote -> remote.id.equals(deviceId, false) }
            if (index >= 0) {
                val entry = devices[index]
                // The entry is rebuilt and swapped in rather than mutated, so the object carried
                // by earlier events keeps its old status.
                val newEntry = RemoteDevice(
                    entry.id,
                    entry.ipAddress,
                    entry.name,
                    entry.status,
                    entry.device,
                    entry.brand
                )
                newEntry.status = state
                devices[index] = newEntry
                val event = DeviceEvent2(
                    DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                    newEntry.status,
                    newEntry
                )
                eventDispatcher(event)
            }
        }
    }

    @JvmStatic
    fun updateDevice(any: Any?, uuid: String) {
        if (uuid.isNotEmpty()) {
            // The index is looked up before the new entry is built, using the uuid argument, not
            // the id read from the object.
            val index = devices.indexOfLast { remote -> uuid == remote.id }
            // New entries always start DISCONNECTED; for an existing entry the status is carried
            // over below.
            val newEntry: RemoteDevice? = when (any){
                is DeviceEntry -> {
                    RemoteDevice(
                        any.device.uuid ?: "",
                        any.device.ipAddress ?: "",
                        any.device.friendlyName ?: "",
                        ConnectionState.DISCONNECTED,
                        any,
                        any.brand
                    )
                }
                is MediaRouter.RouteInfo -> {
                    RemoteDevice(
                        any.id,
                        "",
                        any.name ?: "",
                        ConnectionState.DISCONNECTED,
                        any,
                        DeviceBrand.CHROMECAST
                    )
                }
                is FireTvDeviceInfo -> {
                    RemoteDevice(
                        any.identity.deviceId,
                        any.identity.description?.host ?: (any.identity.player?.let { FireTvController.getPlayerIp(it) } ?: ""),
                        any.identity.name,
                        ConnectionState.DISCONNECTED,
                        any,
                        DeviceBrand.AMAZON
                    )
                }
                is AirPlayDevice -> {
                    RemoteDevice(
                        any.deviceId,
                        any.ipAddress,
                        any.name,
                        ConnectionState.DISCONNECTED,
                        any,
                        any.brand
                    )
                }
                else -> { null }
            }
            // Callers must pass one of the four types above; for any other, newEntry is null and
            // the !! check throws.
            newEntry!!.let {
                // Example: with no match (index -1) the entry is appended as DISCONNECTED; if a
                // CONNECTED entry sits at index 2, the replacement at index 2 stays CONNECTED.
                if (index < 0) {
                    devices.add(it)
                } else if (index < devices.size) {
                    val existingEntry = devices[index]
                    existingEntry?.let { existing ->
                        newEntry.status = existing.status
                        devices[index] = newEntry
                    }
                }

                val event = DeviceEvent2(
                    DeviceEvent2.DeviceEventType.DEVICE_LIST,
                    null,
                    ArrayList<RemoteDevice>().apply { addAll(devices) }
                )
                eventDispatcher(event)
            }

        }
    }

    /**
     * Runs on the caller's thread and dispatches at once; remote may be null when no tracked entry
     * applies.
     */
    fun notifyError(error: ConnectError, remote: RemoteDevice?) {
        val event = DeviceEvent2(DeviceEvent2.DeviceEventType.ERROR, error, remote)
        eventDispatcher(event)
    }

    /**
     * Every driver whose brands include the device's brand is called, so overlapping drivers each
     * get the request.
     */
    fun disconnectDevice(device: RemoteDevice) {
        for (driver in drivers) {
            if (driver.getSupportBrand().contains(device.brand)) {
                driver.disconnect(device.device)
            }
        }
    }

    fun connectDevice(device: RemoteDevice) {
        for (driver in drivers) {
            if (driver.getSupportBrand().contains(device.brand)) {
                driver.connect(device.device)
            }
        }
    }

    fun addDriver(driver: RemoteController) {
        drivers.add(driver)
    }

    /**
     * Returns new RemoteDevice objects, so changing their status does not touch the tracked
     * entries. With no states, every device is copied. Example: getDevices(CONNECTED, CONNECTED)
     * lists each connected device twice, once per matching state.
     */
    fun getDevices(vararg state: ConnectionState): ArrayList<RemoteDevice> {
        val array = ArrayList<RemoteDevice>()
        if (state.isEmpty()) {
            devices.forEach {
                array.add(RemoteDevice(it.id, it.ipAddress,it.name, it.status, it.device, it.brand))
            }
        }else{
            devices.forEach{item ->
                state.forEach {
                    val mach = it == item.status
                    if (mach) {
                        array.add(RemoteDevice(item.id, item.ipAddress, item.name, item.status, item.device, item.brand))
                    }
                }
            }
        }
        return array
    }

    /**
     * Delivery is synchronous on the caller's thread, and a listener that throws stops delivery to
     * the rest and propagates to the caller.
     */
    fun eventDispatcher(event: DeviceEvent2) {
        for (listener in listeners) {
            listener.onDeviceEvent(event)
        }
    }

    /**
     * Turns DeviceEvent values into list updates or DeviceEvent2 dispatches, according to
     * event.type and then event.action.
     */
    class DeviceEventDispatcher {
        fun handleEvent(event: DeviceEvent) {
            val type = event.type
            val action2 = event.action
            val any = event.data
            when (type) {
                DeviceEvent.EventType.ERROR -> {
                    // Any other data, or a DeviceEntry with no tracked match, is passed through
                    // unchanged.
                    var target = any
                    if (any is DeviceEntry) {
                        // Report the error against the tracked entry of the same device
                        for (remote in devices) {
                            if (remote.id == any.device.uuid) {
                                target = remote
                            }
                        }
                    }
                    eventDispatcher(DeviceEvent2(DeviceEvent2.DeviceEventType.ERROR, action2, target))
                }
                DeviceEvent.EventType.DEVICE_CUSTOM_EVENT -> {
                    handler.post(OooOOOO_2(event, 12))
                }

                DeviceEvent.EventType.DEVICE_STATUS -> {
                    // data must be a DeviceEntry with a non-null uuid, and action a
                    // ConnectionState; otherwise the cast or !! throws.
                    updateDeviceStatus(((any as DeviceEntry).device.uuid!!), action2 as ConnectionState)
                }

                DeviceEvent.EventType.DISCOVERY_EVENT -> {
                    // NEW_DEVICE and UPDATE_DEVICE share one path, since updateDevice both appends
                    // and replaces; any other action is ignored.
                    when (action2) {
                        DeviceEvent.Change.NEW_DEVICE, DeviceEvent.Change.UPDATE_DEVICE-> {
                            val any2 = any as DeviceEntry
                            val str = any2.device.uuid!!
                            updateDevice(any2, str)
                        }
                        DeviceEvent.Change.LOST_DEVICE -> {
                            // For a lost device, data is expected to be the id string itself, not
                            // a DeviceEntry.
                            removeDevice(any as String)
                        }
                    }
                }
            }
        }
    }
    /**
     * Fire TV counterpart of the listener objects above: each method posts its work to handler,
     * except notifyError.
     */
    class DeviceInfoNotifier{
        fun notifyEvent(event: DeviceEvent) {
            handler.post(OooO0Oo_2(event, 10))
        }

        fun notifyDeviceAdded(data: FireTvDeviceInfo) {
            handler.post(DeviceTask(data, 1))
        }

        fun notifyDeviceStatus(device: FireTvDeviceInfo, status: ConnectionState) {
            handler.post(o00Oo0_2(10, device, status))
        }

        fun notifyDeviceRemoved(info: FireTvDeviceInfo) {
            handler.post(OooOO0o_2(info, 19))
        }

        /**
         * Runs inline rather than through handler, and the error is dropped when no tracked entry
         * has the Fire TV's device id.
         */
        fun notifyError(info: FireTvDeviceInfo, error: ConnectError) {
            // Reported against the tracked entry of the same Fire TV, as DeviceEventDispatcher does.
            devices.firstOrNull { it.id == info.identity.deviceId }?.let { notifyError(error, it) }
        }
    }

    /**
     * Implemented above by deviceEventListener; apart from onDeviceAdded and onEvent, every
     * callback identifies the device only by its id string.
     */
    interface DeviceListener {
        fun onDeviceAdded(device: AirPlayDevice)
        fun onDeviceStatusChanged(deviceId: String, status: ConnectionState)
        fun onDeviceRemoved(deviceId: String)
        fun onDeviceError(deviceId: String, error: ConnectError)
        fun onDeviceLost(deviceId: String)
        fun onEvent(event: DeviceEvent)
    }

}
