/*
 * Receives lifecycle callbacks for one WebViewAd and acts on it: start opens an open-measurement
 * session for non-video ads, stop marks the load finished and a message is reported as an error.
 * recordLoadTime and scheduleTimeout set up load timing, and if webViewLoaded is still false after
 * 15 seconds a timeout error is filtered and any active impression is dismissed or failed.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import java.util.Collections

class WebViewJsBridge(private val webViewAd: WebViewAd) : StateListener {
    override fun onStart() {
        val ad = webViewAd
        ad.run {
            val client = webViewContainer?.webView
            val vastViewabilityFriendlyObstructionItems = Collections.emptyList<Any>()
            // A session starts only for non-video ads that have a web view, with a null third
            // argument and an empty obstruction list; failures are logged rather than thrown.
            if (adUnitMType !== AdType2.VIDEO && client != null) {
                try {
                    openMeasurementImpressionCallback.startAndLoadSession(
                        adUnitMType,
                        client,
                        null,
                        vastViewabilityFriendlyObstructionItems
                    )
                } catch (e: Exception) {
                    Logger2.debug("OMSDK Session error", e)
                }
            }
        }
    }

    override fun onStop() {
        webViewAd.onWebViewLoaded()
    }

    override fun onMessage(message: String) {
        webViewAd.reportError(message)
    }

    fun recordLoadTime() {
        webViewAd.loadStartTime = System.currentTimeMillis()
    }

    fun scheduleTimeout() {
        val timeoutController = webViewAd.webViewTimeoutInterface
        webViewAd.run {
            // The check runs once, 15000 ms after scheduling, on uiPoster.
            uiPoster.scheduleDelayed(15 * 1000) {
                if (!webViewLoaded) {
                    Logger2.debug("Webview seems to be taking more time loading the html content, so closing the view.")
                    filterEvent(
                        AdError2(
                            name = AdRequestState.Reason.TIMEOUT_EVENT,
                            message = "",
                            adType = adTypeName,
                            location = location,
                            adConfig = openMeasurementCallback
                        )
                    )
                    // The cast requires webViewTimeoutInterface to also be a ConfigHolder, or this
                    // block throws ClassCastException.
                    val activeImpression = (timeoutController as ConfigHolder).config.activeImpression
                    if (activeImpression != null) {
                        val impressionIsDisplayed =
                            CBError.OooO0O0_2.WEB_VIEW_PAGE_LOAD_TIMEOUT
                        // A visible impression is dismissed; one not yet shown receives the
                        // page-load timeout error instead.
                        if (activeImpression.impressionView.isVisible()) {
                            activeImpression.onDismiss()
                        } else {
                            activeImpression.impressionView.onError(impressionIsDisplayed)
                        }
                    }
                }
            }
        }
    }
}
