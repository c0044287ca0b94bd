/*
 * Finds AirPlay receivers on the local network through Android NSD, keeps them in devicesById, and
 * tells listeners when they come and go. startDiscovery stores the brands, registers for Wi-Fi
 * changes and starts discovery of _raop._tcp services. Each found service named "id@name" either
 * refreshes a known device or is resolved. Resolves run one at a time under lock: extra services
 * wait in a queue, and every AirPlayResolveListener callback calls resolveNextService to drain it.
 * startSearch starts a Timer whose DeadDeviceSweepTask drops devices not seen for a minute, and
 * losing Wi-Fi stops that timer.
 */
package airplay.discovery

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.HandlerThread
import app.infrared.load.DeviceManager
import app.network.NetworkMonitor
import brand.DeviceBrand
import brand.RemoteController
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

object AirPlayDeviceManager : RemoteController {
    val IPV4_PATTERN = "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$".toRegex()

    val handlerThread = HandlerThread("airplay_controller_thread")
    var handler: Handler? = null
    private val lock = Any()
    var nsdManager: NsdManager? = null

    var isInitialized = false
    /**
     * True while an NSD resolve is outstanding. onServiceFound sets it, and only
     * resolveNextService clears it, once the queue is empty.
     */
    private var resolving = false
    private var resolveBusy = false

    private var searchTimer: Timer? = null
    private var searching = false

    /**
     * Keyed by the part of the service name before '@'. It is read and written from NSD callbacks
     * and from the timer thread.
     */
    val devicesById = ConcurrentHashMap<String, AirPlayDevice>(8, 0.75f, 2)

    private val pendingServices = ConcurrentLinkedQueue<NsdServiceInfo>()

    /**
     * Copy-on-write, so the loops that notify listeners can run while listeners are added or
     * removed.
     */
    val listeners = CopyOnWriteArrayList<DeviceManager.DeviceListener>()

    val supportedBrands = arrayListOf<DeviceBrand>()

    // Only one NSD resolve runs at a time; found services wait in pendingServices.
    fun resolveNextService() {
        synchronized(lock) {
            val nextInfo = pendingServices.poll()
            if (nextInfo != null) {
                if (supportedBrands.isNotEmpty()) {
                    // resolving stays true here. The resolve listener calls back into this method
                    // when it finishes, which starts the next entry.
                    nsdManager?.resolveService(nextInfo, AirPlayResolveListener())
                }
                return
            }

            // The queue is empty, so clear the flag and let the next found service start a resolve
            // directly.
            resolving = false
        }
    }

    val sweepRunnable = Runnable {
        val deadDeviceList: MutableList<AirPlayDevice> = arrayListOf()
        // Example: at now = 100000 the deadline is 40000, so a device last seen at 30000 is
        // removed and one seen at 50000 stays.
        val deadline = System.currentTimeMillis() - 60000

        devicesById.forEach { (_, device) ->
            if (device.lastSeen < 0 || device.lastSeen < deadline) {
                deadDeviceList.add(device)
            }
        }

        log("nsdSearchTimer deadDeviceList= $deadDeviceList")

        for (deadDevice in deadDeviceList) {
            // remove returns null if onServiceLost already took the device out, so listeners hear
            // of each removal only once.
            if (devicesById.remove(deadDevice.deviceId) != null) {
                for (listener in listeners) {
                    listener.onDeviceRemoved(deadDevice.deviceId)
                }
            }
        }
    }

    val networkListener = object : NetworkMonitor.Listener {
        override fun onNetworkChanged() {}

        override fun onWifiChanged() {
            // On reconnect, searching restarts. When Wi-Fi is gone, both the timer and any sweep
            // already posted to the handler are stopped.
            if (NetworkMonitor.isWifiConnected()) {
                startSearch()
            } else if (searching) {
                searching = false
                searchTimer?.cancel()
                searchTimer = null
                handler?.removeCallbacks(sweepRunnable)
            }
        }
    }

    val discoveryListener = object : NsdManager.DiscoveryListener {
        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {}

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {}

        override fun onServiceFound(info: NsdServiceInfo?) {
            log("on onNsdServiceFound info=$info")
            if (info != null && info.serviceType == "_raop._tcp.") {
                val serviceName = info.serviceName
                if (serviceName.contains("@")) {
                    val index = serviceName.indexOf('@')
                    // The id must be non-empty and the name after '@' must be non-empty. For
                    // "ABC@Room", index is 3 and length is 8, giving id "ABC". "@Room" and "ABC@"
                    // are both skipped.
                    if (index > 0 && index < info.serviceName.length - 1) {
                        val deviceId = serviceName.substring(0, index)
                        // A known id only has its lastSeen refreshed, with no new resolve.
                        if (devicesById.containsKey(deviceId)) {
                            devicesById[deviceId]?.lastSeen = System.currentTimeMillis()
                        } else {
                            // This shares a lock with resolveNextService. Without it, a service
                            // could be queued just as that method finds the queue empty and clears
                            // the flag, and it would never be resolved.
                            synchronized(lock) {
                                if (resolving) {
                                    pendingServices.add(info)
                                } else {
                                    resolving = true
                                    if (supportedBrands.isNotEmpty()) {
                                        nsdManager?.resolveService(info, AirPlayResolveListener())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceLost(info: NsdServiceInfo?) {
            log("on onNsdServiceLost info=$info")
            if (info != null) {
                val serviceName = info.serviceName
                if (serviceName != null && serviceName.contains("@")) {
                    val index = serviceName.indexOf('@')
                    // Unlike onServiceFound, this only needs a non-empty id before '@'; the part
                    // after it may be empty.
                    if (index <= 0) {
                        return
                    }

                    val deviceId = serviceName.substring(0, index)

                    val removed = devicesById.remove(deviceId)
                    if (removed != null) {
                        for (listener in listeners) {
                            listener.onDeviceRemoved(deviceId)
                        }
                    }
                }
            }
        }

        override fun onDiscoveryStarted(serviceType: String?) {}

        override fun onDiscoveryStopped(serviceType: String?) {}
    }

    /**
     * Starts NSD discovery of AirPlay receivers for brands and follows Wi-Fi changes. Runs once, on
     * the handler thread.
     */
    fun startDiscovery(brands: List<DeviceBrand>, context: Context) {
        // Each call replaces the brand list rather than adding to it.
        supportedBrands.clear()
        supportedBrands.addAll(brands)
        nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager?
        if (!NetworkMonitor.listeners.contains(networkListener)) {
            NetworkMonitor.listeners.add(networkListener)
        }
        nsdManager?.discoverServices("_raop._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener)
        // If Wi-Fi is not up yet, networkListener starts the search once it connects.
        if (NetworkMonitor.isWifiConnected()) {
            startSearch()
        }
    }

    override fun connect(rawDevice: Any?) {
    }

    override fun disconnect(deviceId: Any?) {
    }

    override fun getSupportBrand(): List<DeviceBrand> {
        // Returns the live list, so later calls to startDiscovery change what callers see.
        return supportedBrands
    }

    override fun remoteAction(rawDevice: Any?, action: Any?, value: Any?) {
    }

    override fun startSearch() {
        // A running search is torn down first, so each call restarts the timer.
        if (searching) {
            searching = false
            searchTimer?.cancel()
            searchTimer = null
            handler?.removeCallbacks(sweepRunnable)
        }

        if (searching) {
            return
        }

        searching = true
        val timer = Timer()
        // The first sweep runs after 100 ms, then every 10 s. With the 60 s cutoff, a device is
        // dropped at most about 70 s after it was last seen.
        timer.schedule(DeadDeviceSweepTask(), 100, 10000)
        searchTimer = timer
    }
}
