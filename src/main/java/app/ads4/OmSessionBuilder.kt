package app.ads4

import org.json.JSONObject

/** Builds the parts of an open-measurement session for one ad: configuration, context and media events. */
class OmSessionBuilder {
    /** The parts of a started session. */
    class SessionHolder {
        @JvmField
        var adSession: ObserverEntry? = null

        @JvmField
        var adEvents: AdEvents3? = null

        @JvmField
        var mediaEvents: VideoEvents? = null
    }

    /** Video ads report impressions and media events from native code, other ads from the page. */
    fun createAdSessionConfig(mediaType: AdType2): JSONObject {
        val video = mediaType == AdType2.VIDEO
        return JSONObject()
            .put("impressionOwner", "native")
            .put("mediaEventsOwner", if (video) "native" else "none")
            .put("creativeType", if (video) "video" else "htmlDisplay")
            .put("impressionType", "beginToRender")
            .put("isolateVerificationScripts", false)
    }

    fun createAdSessionContext(
        partner: InMobiAdHolder,
        partnerName: String,
        eventList: List<*>,
        enabled: Boolean,
        verifications: List<VerificationResource>,
        mediaType: AdType2,
        webView: AdWebView
    ): MessageBatch {
        val resources = ArrayList<VerificationResource>()
        if (enabled) resources.addAll(verifications)
        eventList.filterIsInstanceTo(resources)
        return MessageBatch(partner, webView, partnerName, resources, RenderType.HTML)
    }

    fun createVideoEvents(mediaType: AdType2, session: ObserverEntry): VideoEvents? {
        if (mediaType != AdType2.VIDEO) return null
        AdSdkUtils.requireNotFinished(session)
        val events = VideoEvents(session)
        session.statePublisher.mediaEvents = events
        return events
    }
}
