package app.ads4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/** The device's network state, as the SDK checks it before sending requests. */
object NetworkUtils {
    fun getActiveNetworkInfo(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    fun isConnected(context: Context): Boolean = getActiveNetworkInfo(context)?.isConnected == true

    /** The mobile network's operator as the telephony service names it; empty without one. */
    fun getDeviceCarrier(context: Context): DeviceCarrier = DeviceCarrier(
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName.orEmpty()
    )
}

/** The mobile network operator of the device. */
data class DeviceCarrier(val carrierName: String)

fun Context.activeNetworkInfo(): NetworkInfo? = NetworkUtils.getActiveNetworkInfo(this)

fun Context.isConnected(): Boolean = NetworkUtils.isConnected(this)
