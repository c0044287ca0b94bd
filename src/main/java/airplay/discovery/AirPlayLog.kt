package airplay.discovery

import android.util.Log

/**
 * Debug log of the AirPlay discovery (NSD search, resolve and sweep of dead devices).
 */
internal fun log(message: String) {
    Log.d("AirPlayDiscovery", message)
}
