/*
 * Watches for networks with internet capability and starts a SyncJob in the registered host's
 * scope whenever one is available. register stores the host, registers the callback and checks the
 * active network right away. That way, pending work starts without waiting for a callback.
 * networkAvailable is written both from register and from the system callback.
 */
package app.ads4

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Monitors network availability.
 */
class NetworkMonitor(context: Context) {
    
    private val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    
    private var networkAvailable: Boolean = false
    private var queueProcessor: SyncJobHost? = null
    
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Recomputed from the capabilities of the network that just appeared. Null
            // capabilities count as unavailable.
            networkAvailable = connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            
            if (networkAvailable) {
                queueProcessor?.let {
                    Logger2.debug("Network is available. Attempting to process queue.", null)
                    launch(it.scope, SyncJob(it, null))
                }
            }
        }
        
        // Only records and logs the loss. Jobs that are already running are left alone.
        override fun onLost(network: Network) {
            networkAvailable = false
            if (queueProcessor != null) {
                Logger2.debug("Network is lost. Will wait for onNetworkAvailable().", null)
            }
        }
    }
    
    /**
     * With a null host, the callback is still registered but no job is ever launched.
     */
    fun register(visitor: SyncJobHost?) {
        queueProcessor = visitor
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // With no active network, the capability lookup yields null, so availability is false and
        // nothing is launched here.
        networkAvailable = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        if (networkAvailable && visitor != null) {
            Logger2.debug("Network is available. Attempting to process queue.", null)
            launch(visitor.scope, SyncJob(visitor, null))
        }
    }
}
