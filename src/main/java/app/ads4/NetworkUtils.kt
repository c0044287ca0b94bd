package app.ads4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/** The device's network state, as the SDK checks it before sending requests. */
object NetworkUtils {
    fun getActiveNetworkInfo(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    fun isConnected(context: Context): Boolean = getActiveNetworkInfo(context)?.isConnected == true
}

fun Context.activeNetworkInfo(): NetworkInfo? = NetworkUtils.getActiveNetworkInfo(this)

fun Context.isConnected(): Boolean = NetworkUtils.isConnected(this)
