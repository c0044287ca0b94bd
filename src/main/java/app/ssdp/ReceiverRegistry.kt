package app.ssdp

import app.network.NetworkMonitor
import remote.common.utils.DeviceUtils
import java.net.InetAddress
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The app's own SSDP search: one SsdpSocket on the local IPv4 address, an M-SEARCH for each
 * registered search target every few seconds, and each reply or announcement of a registered
 * target turned into a DeviceDescription kept in devices by its USN.
 */
internal object ReceiverRegistry {

    @JvmField
    @Volatile
    var ssdpSocket: SsdpSocket? = null

    @JvmField
    val devices = ConcurrentHashMap<String, DeviceDescription>()

    val deviceListeners = CopyOnWriteArrayList<DeviceListener>()

    val serviceTypes = CopyOnWriteArrayList<String>()

    private const val SEARCH_PERIOD_MS = 10000L

    private var timer: Timer? = null

    private val registrations = Executors.newSingleThreadExecutor()

    val networkListener = object : NetworkMonitor.Listener {
        override fun onNetworkChanged() {
        }

        // A new Wi-Fi network gives a new local address, so the sockets are opened again.
        override fun onWifiChanged() {
            unregister()
            if (NetworkMonitor.isWifiConnected() && serviceTypes.isNotEmpty()) {
                start()
            }
        }
    }

    private var watchingNetwork = false

    fun registerSearchTargets(targets: Set<String>) {
        // The Wi-Fi watch is added once; its owner takes it off NetworkMonitor on release.
        if (!watchingNetwork) {
            watchingNetwork = true
            NetworkMonitor.addListener(networkListener)
        }
        for (target in targets) {
            if (!serviceTypes.contains(target)) {
                serviceTypes.add(target)
            }
        }
        unregister()
        start()
    }

    @Synchronized
    fun start() {
        if (ssdpSocket != null) return
        val address = localAddress() ?: return
        val socket = try {
            SsdpSocket(address)
        } catch (e: Exception) {
            return
        }
        ssdpSocket = socket
        Thread(UdpReceiveLoop(), "ssdp-unicast").apply { isDaemon = true }.start()
        Thread(UdpMulticastReceiveLoop(), "ssdp-multicast").apply { isDaemon = true }.start()
        val searchTimer = Timer("ssdp-search", true)
        for (target in serviceTypes) {
            searchTimer.schedule(MessageSendTask(searchMessage(target)), 0, SEARCH_PERIOD_MS)
        }
        timer = searchTimer
    }

    @Synchronized
    fun unregister() {
        timer?.cancel()
        timer = null
        val socket = ssdpSocket ?: return
        // Cleared first, so the receive loops end when their blocking receive fails.
        ssdpSocket = null
        socket.unicastSocket.close()
        socket.multicastSocket.close()
    }

    fun searchMessage(target: String): String {
        return "M-SEARCH * HTTP/1.1\r\n" +
            "HOST: 239.255.255.250:1900\r\n" +
            "MAN: \"ssdp:discover\"\r\n" +
            "MX: 3\r\n" +
            "ST: " + target + "\r\n\r\n"
    }

    /**
     * Takes a search reply (ST) or an alive announcement (NT) of a registered target; the
     * description is fetched off the receiving thread.
     */
    @JvmStatic
    fun dispatch(response: SsdpResponse) {
        val headers = response.headers
        val target = headers["ST"] ?: headers["NT"] ?: return
        if (headers["NTS"] != null && headers["NTS"] != "ssdp:alive") return
        val location = headers["LOCATION"] ?: return
        val usn = headers["USN"] ?: return
        if (!serviceTypes.contains(target)) return
        registrations.execute(DeviceRegistrationTask(location, usn, target))
    }

    @JvmStatic
    fun notifyDeviceFound(description: DeviceDescription) {
        for (listener in deviceListeners) {
            listener.onDeviceFound(description)
        }
    }

    private fun localAddress(): InetAddress? =
        DeviceUtils.getIP(null).takeIf { it.isNotEmpty() }?.let { InetAddress.getByName(it) }
}
