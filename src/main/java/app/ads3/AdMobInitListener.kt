/*
 * Logs Google Mobile Ads SDK initialization completion to both analytics sinks, then walks the
 * per-adapter status map.
 */
package app.ads3

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

import remote.market.analytics.AnalyticsManager

import bundles.BundleFactory
import app.eventlog.EventLogger

/** Listener for initialization of the Mobile Ads SDK.  */
class AdMobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // The "02" source pairs this completion event with the "01" start event that initAdsSdk
        // logs; the same bundle goes to AnalyticsManager and EventLogger.
        val params = BundleFactory.createBundle("source" to "02")
        AnalyticsManager.logEvent("admob_sdk_init_complete", params)
        EventLogger.logEvent(params, "admob_sdk_init_complete")

        val statusMap = initializationStatus.adapterStatusMap
        for ((adapterClass, status) in statusMap) {
            // The status text is built but not output
            String.format(
                "Adapter name: %s, Status code:%s, Status string: %s, Latency: %d",
                adapterClass, status.initializationState,
                status.description, status.latency
            )
        }
    }
}
