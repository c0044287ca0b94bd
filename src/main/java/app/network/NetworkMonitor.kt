/*
 * Tracks which Wi-Fi, cellular and Ethernet networks are up and tells listeners when Wi-Fi or
 * overall connectivity flips. networkCallback and wifiStateReceiver set or clear the three network
 * fields. Before changing a field, each one stores the pre-change state. The notify methods then
 * compare that state with the new one and call listeners only on a difference, so that order must
 * be kept. connectivityManager must be set from outside, or the callback cannot classify networks
 * and getIpv4Address returns null.
 */
package app.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

object NetworkMonitor {
    private var wifiConnected = false
    var connectivityManager: ConnectivityManager? = null
    private var wifiNetwork: Network? = null
    private var cellularNetwork: Network? = null
    private var ethernetNetwork: Network? = null
    private var lastNetworkConnected = false

    /**
     * Copy-on-write, so a notification loop iterates a snapshot and may run while listeners are
     * added.
     */
    val listeners: CopyOnWriteArrayList<Listener> = CopyOnWriteArrayList()

    val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(TRANSPORT_WIFI)
        .addTransportType(TRANSPORT_CELLULAR)
        .addTransportType(TRANSPORT_ETHERNET)
        .build()
    /**
     * Treats Wi-Fi switching off as a loss at once, with the same steps as onLost's Wi-Fi branch;
     * any other Wi-Fi state is ignored.
     */
    val wifiStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val state = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
            if (state == WifiManager.WIFI_STATE_DISABLING) {
                // WiFi正在关闭
                wifiConnected = isWifiConnected()
                lastNetworkConnected = isAnyNetworkConnected()
                wifiNetwork = null
                notifyWifiEvent(false)
                notifyNetworkEvent(cellularNetwork != null || ethernetNetwork != null)
            } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                // WiFi关闭
                wifiConnected = isWifiConnected()
                lastNetworkConnected = isAnyNetworkConnected()
                wifiNetwork = null
                notifyWifiEvent(false)
                notifyNetworkEvent(cellularNetwork != null || ethernetNetwork != null)
            }
        }
    }
    /**
     * Stores each new network under the first transport it has, checked as Wi-Fi, then cellular,
     * then Ethernet; one with none of them, or with no manager set, is not stored.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        @SuppressLint("MissingPermission")
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // With nothing connected this is false, so the notifyNetworkEvent(true) below reports
            // a change; with a network already held it is true and nothing is reported.
            lastNetworkConnected = isAnyNetworkConnected()
            val networkCapability = connectivityManager?.getNetworkCapabilities(network)
            if (networkCapability != null && networkCapability.hasTransport(TRANSPORT_WIFI)) {
                wifiConnected = isWifiConnected()
                wifiNetwork = network
                notifyWifiEvent(true)
                notifyNetworkEvent(true)
                return
            }

            if (connectivityManager?.getNetworkCapabilities(network)
                    ?.hasTransport(TRANSPORT_CELLULAR) == true
            ) {
                cellularNetwork = network
                notifyNetworkEvent(true)
                return
            }
            if (connectivityManager?.getNetworkCapabilities(network)
                    ?.hasTransport(TRANSPORT_ETHERNET) == true
            ) {
                ethernetNetwork = network
                notifyNetworkEvent(true)
                return
            }
        }

        // Finds the lost network among the stored ones by string form, clears it and reports
        // overall connectivity from the two remaining fields; an unknown network changes nothing.
        override fun onLost(network: Network) {
            super.onLost(network)


            lastNetworkConnected = isAnyNetworkConnected()
            val deviceCode = network.toString()
            val isWifi = (deviceCode == wifiNetwork?.toString())
            if (isWifi) {
                wifiConnected = isWifiConnected()
                wifiNetwork = null
                notifyWifiEvent(false)
                notifyNetworkEvent(cellularNetwork != null || ethernetNetwork != null)
                return
            }
            val isMobile = (deviceCode == cellularNetwork?.toString())
            if (isMobile) {
                cellularNetwork = null
                notifyNetworkEvent(wifiNetwork != null || ethernetNetwork != null)
                return
            }
            val isEthernet = (deviceCode == ethernetNetwork?.toString())

            if (isEthernet) {
                ethernetNetwork = null
                notifyNetworkEvent(wifiNetwork != null || cellularNetwork != null)
                return
            }
        }

    }

    /**
     * Stores and reports newNetworkState only when it differs from lastNetworkConnected, so
     * repeated equal calls are no-ops.
     */
    private fun notifyNetworkEvent(newNetworkState: Boolean) {
        if (lastNetworkConnected == newNetworkState) {
            return
        }
        lastNetworkConnected = newNetworkState
        val items = listeners
        if (items.isEmpty()) {
            return
        }
        for (listener in items) {
            listener?.onNetworkChanged()
        }
    }

    private fun notifyWifiEvent(newState: Boolean) {
        synchronized(this) {
            // Compares with the live isWifiConnected(), which every caller has already changed by
            // assigning wifiNetwork, rather than with newState.
            if (this.wifiConnected == isWifiConnected()) {
                return
            }
            this.wifiConnected = newState
            val items = listeners
            if (items.isEmpty()) {
                return
            }
            for (listener in items) {
                listener?.onWifiChanged()
            }
        }
    }



    /**
     * Returns the first IPv4 address of a Wi-Fi network; any other transport, an unset manager or
     * no IPv4 link address gives null.
     */
    @SuppressLint("MissingPermission")
    fun getIpv4Address(network: Network):InetAddress?{
        val networkCapability = connectivityManager?.getNetworkCapabilities(network)?:return null
        if(!networkCapability.hasTransport(TRANSPORT_WIFI)){
            return null
        }
        val linkProperties = connectivityManager?.getLinkProperties(network)?:return null
        return linkProperties
            .linkAddresses?.firstOrNull { it.address is Inet4Address }
            ?.address
    }
    fun isWifiConnected(): Boolean {
        return wifiNetwork != null
    }

    fun isAnyNetworkConnected():Boolean{
        return wifiNetwork != null || cellularNetwork != null || ethernetNetwork != null
    }

    /**
     * One Wi-Fi event can call onWifiChanged and then onNetworkChanged.
     */
    interface Listener {
        fun onNetworkChanged()
        fun onWifiChanged()
    }

    /**
     * Adding the same listener twice makes it get every notification twice.
     */
    @Synchronized
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }


}
