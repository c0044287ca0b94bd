package app.ads4

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * The Google advertising id from Play services; with ad tracking limited by the user, no id is
 * given. Play services block, so this must not run on the main thread.
 */
class GoogleAdvertisingSource(private val context: Context) {
    fun getTrackingInfo(): AdvertisingIDHolder {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return if (info.isLimitAdTrackingEnabled) {
            AdvertisingIDHolder(AdTrackingState.TRACKING_LIMITED, null)
        } else {
            AdvertisingIDHolder(AdTrackingState.TRACKING_ENABLED, info.id)
        }
    }
}
