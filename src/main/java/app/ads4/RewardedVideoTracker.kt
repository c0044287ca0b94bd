/*
 * Reports playback progress to the video-complete endpoint and, when playback finishes, queues the
 * reward callback for rewarded ads. onTrack reads the ad unit's ids and reward, builds a request
 * from the shared ClickRequestCallback's endpoint repository, settings and session, and hands it
 * to that callback's network service. onComplete branches on the ad type.
 */
package app.ads4

import network.UrlUtils

/**
 * Handles tracking events for video playback, specifically for Interstitial and Rewarded content.
 */
class RewardedVideoTracker(
        val adUnit: AdUnit,
        val adType: AdType,
        val request: ClickRequestCallback,
        val urlBuilder: ImpressionController
) : TrackingListener {

    override fun onTrack(location: String, playbackTime: Float, totalDuration: Float) {
        val adId = adUnit.adId
        val cgn = adUnit.cgn
        val rewardCurrency = adUnit.rewardCurrency
        val rewardAmount = adUnit.rewardAmount
        val currentAd = Extras()
        // Replaces the callback's listener with a new Extras before the request is built and sent.
        request.listener = currentAd

        // Endpoint for completing video
        val endpoint = request.endpointRepository.getUrl(EndpointRepository.RequestKind.VIDEO_COMPLETE)
        val baseUrl = UrlUtils.baseUrlOf(endpoint)
        val environment = request.requestBodyBuilder.settings

        NetworkRequest2(
            baseUrl,
            endpoint.path,
            environment,
            RequestPriority.NORMAL,
            request,
            request.eventTracker,
            request.session
        ).apply {
            put("location", location)
            put("reward", rewardAmount)
            put("currency-name", rewardCurrency)
            put("ad_id", adId)
            put("force_close", false)
            put("cgn", cgn)
            // Both times are divided by 1000, so values of 30000 and 12500 are sent as 30.0 and
            // 12.5.
            put("total_time", totalDuration / 1000f)
            put("playback_time", playbackTime / 1000f)

            Logger2.debug(
                "TotalDuration: $totalDuration PlaybackTime: $playbackTime",
                null
            )

            request.networkService.execute(this)
        }
    }

    override fun onComplete() {
        when (adType) {
            AdType.Interstitial2.INTERSTITIAL -> {
                Logger2.warning("didCompleteInterstitial delegate used to be sent here", null)
            }
            AdType.Rewarded.REWARDED -> {
                val impressionId = adUnit.impressionId
                val rewardAmount = adUnit.rewardAmount
                // Nothing is scheduled when impressionCallback is null, and a value that is not an
                // AdController makes the cast below throw ClassCastException.
                urlBuilder.impressionCallback?.let { controller ->
                    controller as AdController
                    val ad = controller.currentAd
                    val currentAd = controller.currentCallback
                    // Queues the task on the UI poster with the controller's currentCallback, its
                    // currentAd, the impression id and the reward amount, in that order.
                    controller.adApiCallbackSender.uiPoster.schedule(
                        CallbackTask(currentAd, ad, impressionId, rewardAmount)
                    )
                }
            }
            else -> {}
        }
    }

    // Empty marker assigned as the request's listener
    class Extras
}
