/*
 * Collects Android TV remote services found by two NsdManager discovery listeners into a queue and
 * resolves them one at a time. The next resolve starts only after the current one succeeds or
 * fails. A resolved service with an IPv4 address and a positive port becomes an AirPlayDevice
 * tagged GOOGLE_TV or ANDROID_TV and is passed to remoteController. The foreground hooks drive a
 * one-second timer that stops both discoveries and submits follow-up work to the executor. Both
 * nsdManager and remoteController are assigned from outside.
 */
package app.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.CountDownTimer
import android.util.Log
import airplay.discovery.AirPlayDevice
import app.binding.ActivityHolder
import brand.DeviceBrand
import com.applovin.adview.OooO0Oo_2
import java.net.InetAddress
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Discovers Android TV and Google TV remote services via NsdManager, resolves them one at a time
 * and reports each resolved device to [remoteController].
 */
class DnsSdController : ActivityHolder.ForegroundListener {

    companion object {
        private const val TAG = "DNSSDController2"
    }

    var nsdManager: NsdManager? = null
    var remoteController: ServiceFoundListener? = null

    val devices = ArrayList<DeviceBrand>()
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /** Found services waiting to be resolved; only one resolveService call runs at a time ([resolving]). */
    val pendingServices = ConcurrentLinkedQueue<NsdServiceInfo>()
    /**
     * Makes the check of resolving and the poll of the queue one step, so two threads cannot both
     * start a resolve.
     */
    val lock = Object()
    val resolving = AtomicBoolean(false)

    // ── ForegroundListener ──

    override fun onForeground() {
        restartTimer.start()
    }

    override fun onBackground() {
        restartTimer.cancel()
    }

    /**
     * The interval and the total are both 1000 ms, so onFinish fires once, one second after
     * onForeground, unless onBackground cancels it first.
     */
    val restartTimer = object : CountDownTimer(1000, 1000) {
        override fun onTick(m: Long) {}
        override fun onFinish() {
            // Stop the running discovery and hand the next step to the executor.
            stopDiscovery()
            executor.submit(OooO0Oo_2(this@DnsSdController, 11))
        }
    }

    // ── Listeners ──

    val serviceListener = object : NsdManager.DiscoveryListener {
        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            Log.d(TAG, "onServiceFound info=$serviceInfo")
            if (serviceInfo != null) {
                val serviceType: String? = serviceInfo.serviceType
                // The substring test also matches Google TV types: "_androidtvremote2._tcp."
                // contains "androidtvremote". A service with a null type is queued unfiltered.
                if (serviceType == null || serviceType.contains("androidtvremote", true)) {
                    pendingServices.offer(serviceInfo)
                    resolveNext()
                }
            }
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
            Log.d(TAG, "onServiceLost info=$serviceInfo")
        }

        override fun onDiscoveryStarted(regType: String) {}
        override fun onDiscoveryStopped(serviceType: String) {}
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {}
        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
    }

    /**
     * Google TV listener (androidtvremote2).
     */
    val googleTvListener = object : NsdManager.DiscoveryListener {
        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            Log.d(TAG, "onServiceFound info=$serviceInfo")
            if (serviceInfo != null) {
                val serviceType: String? = serviceInfo.serviceType
                // A null type is accepted here too, while plain androidtvremote types without the
                // 2 are rejected.
                if (serviceType == null || serviceType.contains("androidtvremote2", true)) {
                    pendingServices.offer(serviceInfo)
                    resolveNext()
                }
            }
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
            Log.d(TAG, "onServiceLost info=$serviceInfo")
        }

        override fun onDiscoveryStarted(regType: String) {}
        override fun onDiscoveryStopped(serviceType: String) {}
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {}
        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
    }

    // ── Resolving ──

    fun restartDiscovery() {
        // Clears the in-flight flag and tries the next queued service. It does not start NSD
        // discovery.
        synchronized(lock) { resolving.set(false) }
        resolveNext()
    }

    fun resolveNext() {
        val serviceInfo = synchronized(lock) {
            // Returns without polling while a resolve is in flight. The service stays queued until
            // that resolve finishes and calls restartDiscovery.
            if (resolving.get()) return
            val next = pendingServices.poll() ?: return
            resolving.set(true)
            next
        }

        val manager = nsdManager
        if (manager == null) {
            // With no manager the flag is cleared and resolveNext polls again, so each queued
            // service is dropped in turn until the queue is empty.
            restartDiscovery()
            return
        }
        manager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
            override fun onServiceResolved(info: NsdServiceInfo?) {
                try {
                    if (info != null) {
                        val name = info.serviceName
                        val ip = InetAddress.getByName(info.host.hostAddress)
                        val port = info.port
                        val ipAddress = ip.hostAddress
                        val hostname = resolveHostname(info) ?: "unknown"
                        Log.d(TAG, "onServiceResolved name: $name, ip: $ipAddress")

                        // Only IPv4 results are reported. A 16-byte IPv6 address, port 0 or an
                        // empty address string is skipped silently.
                        if (ip.address.size == 4 && port > 0 &&
                            ipAddress != null && ipAddress.isNotEmpty()
                        ) {
                            val serviceType = info.serviceType
                            val brand = if (serviceType.contains("androidtvremote2", true)) {
                                DeviceBrand.GOOGLE_TV
                            } else {
                                DeviceBrand.ANDROID_TV
                            }
                            val listener = remoteController
                            if (listener != null) {
                                val device = AirPlayDevice(
                                    ipAddress, ipAddress,
                                    name, port, brand,
                                )
                                device.modelName = hostname
                                listener.onServiceFound(device)
                            }
                        }
                    }
                } finally {
                    // Runs even if reading the host or port throws, so the flag is cleared and the
                    // queue keeps moving.
                    restartDiscovery()
                }
            }

            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                Log.d(TAG, "onResolveFailed errorCode=$errorCode")
                restartDiscovery()
            }
        })
    }

    /**
     * Reads the service's hostname reflectively, first through getHostname() and then through the
     * mHostname field; returns null when neither yields a non-empty string.
     */
    private fun resolveHostname(info: NsdServiceInfo): String? {
        // If getHostname exists but returns null or an empty string, the result is null and the
        // field is not tried.
        return try {
            val method = info.javaClass.getMethod("getHostname")
            val value = method.invoke(info)
            if (value is String && value.isNotEmpty()) value else null
        } catch (_: NoSuchMethodException) {
            // Fall back to the mHostname field.
            try {
                val field = info.javaClass.getDeclaredField("mHostname")
                field.isAccessible = true
                val v = field.get(info)
                if (v is String && v.isNotEmpty()) v else null
            } catch (_: Exception) { null }
        } catch (_: Throwable) {
            null
        }
    }

    fun stopDiscovery() {
        // Both stops share one try, so an exception from the first (for example, a listener that
        // was never registered) skips the second.
        try {
            nsdManager?.stopServiceDiscovery(serviceListener)
            nsdManager?.stopServiceDiscovery(googleTvListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
