package remote.common.utils

import android.content.Context
import android.provider.Settings
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.ServerSocket

object DeviceUtils {
    /** This phone's id as a receiver sees the sender: the Android ID, or "" without a context. */
    @JvmStatic
    fun getDeviceId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    /**
     * The first port from start upward that a server socket can bind.
     */
    @JvmStatic
    fun findAvailablePort(start: Int): Int {
        var port = start
        while (port < 65535) {
            try {
                ServerSocket(port).use { return port }
            } catch (e: IOException) {
                port++
            }
        }
        return start
    }

    /**
     * The phone's IPv4 address on the local network (the first up, non-loopback interface), or ""
     * when there is none. A TV fetches the phone's streams at this address.
     */
    @JvmStatic
    fun getIP(context: Context?): String {
        try {
            for (nif in NetworkInterface.getNetworkInterfaces()) {
                if (!nif.isUp || nif.isLoopback) continue
                for (address in nif.inetAddresses) {
                    if (address is Inet4Address && !address.isLoopbackAddress) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
