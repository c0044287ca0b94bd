/*
 * Reports the device's network as error, Wi-Fi, mobile or unknown from the Context's connectivity
 * helpers, and logs each result.
 */
package app.ads4

import android.content.Context
import android.net.ConnectivityManager
import app.ads4.ConnectionType.CONNECTION_ERROR
import app.ads4.ConnectionType.CONNECTION_MOBILE
import app.ads4.ConnectionType.CONNECTION_UNKNOWN
import app.ads4.ConnectionType.CONNECTION_WIFI

class ConnectionChecker(val context: Context) {
    /**
     * Checks run top to bottom, so a disconnected device is always an error, and Wi-Fi is chosen
     * before mobile.
     */
    fun getConnectionType(): ConnectionType = when {
        context.isConnected().not() -> CONNECTION_ERROR
        context.activeNetworkInfo().let {
            it != null && it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
        } -> CONNECTION_WIFI
        context.activeNetworkInfo().let {
            it != null && it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE
        } -> CONNECTION_MOBILE
        else -> CONNECTION_UNKNOWN
    }.also {
        Logger2.debug("NETWORK TYPE: $it")
    }
}
