package app.ads4

import android.view.View
import org.json.JSONObject
import java.util.UUID

/**
 * One open-measurement ad session. Its publisher (session) sends the session's messages to the
 * measurement script in the ad's web view; the registry lists it from start to finish.
 */
class ObserverEntry(@JvmField val config: JSONObject?, @JvmField val context: MessageBatch) {
    @JvmField
    val adId: String = UUID.randomUUID().toString()

    @JvmField
    val session: AbstractAdSession = DefaultAdSession(adId)

    @JvmField
    var viewReference = WeakRef(null)

    @JvmField
    var started = false

    @JvmField
    var finished = false

    @JvmField
    var loadSent = false

    val statePublisher: AbstractAdSession get() = session
    val sessionPublisher: AbstractAdSession get() = session

    /** Registers the ad view and binds the publisher to the context's web view. */
    fun start(adView: View?) {
        registerAdView(adView)
        session.webViewRef = WeakRef(context.listener)
    }

    /** Opens the session once: the registry lists it and the script gets its configuration. */
    fun sendStart() {
        if (started) return
        started = true
        ListRegistry.INSTANCE.active.add(this)
        OmidBridge.INSTANCE.callBridgeMethod(session.webView, "init", config, session.sessionId)
        session.startSession(this, context)
    }

    fun registerAdView(adView: View?) {
        if (finished) return
        viewReference = WeakRef(adView)
    }

    /** Closes the session once: the script is told, the view and web view are let go. */
    fun finish() {
        if (finished) return
        viewReference.clear()
        OmidBridge.INSTANCE.callBridgeMethod(session.webView, "finishSession", session.sessionId)
        ListRegistry.INSTANCE.active.remove(this)
        session.clearWebView()
        finished = true
    }
}

/** The ad events of one session: the impression and the loaded event, each sent once. */
class AdEvents3(@JvmField val adSession: ObserverEntry) {
    fun loaded(properties: FlaggedFloat) {
        AdSdkUtils.requireStarted(adSession)
        check(!adSession.loadSent) { "Loaded event can only be sent once" }
        val json = JSONObject()
            .put("skippable", properties.enabled)
            .put("autoPlay", true)
            .put("position", "standalone")
        properties.value?.let { json.put("skipOffset", it) }
        OmidBridge.INSTANCE.callBridgeMethod(
            adSession.statePublisher.webView, "publishLoadedEvent", json, adSession.statePublisher.sessionId
        )
        adSession.loadSent = true
    }

    /** Publishes the impression of a started session. */
    fun impressionOccurred() {
        AdSdkUtils.requireStarted(adSession)
        OmidBridge.INSTANCE.callBridgeMethod(
            adSession.statePublisher.webView, "publishImpressionEvent", adSession.statePublisher.sessionId
        )
    }
}

/** Media events of a video session, each published through the session's publisher. */
class VideoEvents(@JvmField val adSession: ObserverEntry) {
    operator fun invoke(type: String, data: JSONObject? = null) {
        AdSdkUtils.requireStarted(adSession)
        adSession.session.publishMediaEvent(type, data)
    }

    fun start(duration: Float, volume: Float) =
        invoke("start", JSONObject().put("duration", duration.toDouble()).put("mediaPlayerVolume", volume.toDouble()))

    fun firstQuartile() = invoke("firstQuartile")
    fun midpoint() = invoke("midpoint")
    fun thirdQuartile() = invoke("thirdQuartile")
    fun complete() = invoke("complete")
    fun pause() = invoke("pause")
    fun resume() = invoke("resume")
    fun bufferStart() = invoke("bufferStart")
    fun bufferFinish() = invoke("bufferFinish")
    fun setVolume(volume: Float) = invoke("volumeChange", JSONObject().put("mediaPlayerVolume", volume.toDouble()))
    fun playerStateChange(state: PlayerState) = invoke("playerStateChange", JSONObject().put("state", state.value))

    fun sessionInteraction(type: InteractionType) =
        invoke("adUserInteraction", JSONObject().put("interactionType", type.value))
}

/** Where the player is shown, as the measurement script names it. */
enum class PlayerState(val value: String) {
    MINIMIZED("minimized"), COLLAPSED("collapsed"), NORMAL("normal"), EXPANDED("expanded"), FULLSCREEN("fullscreen")
}

/** The integration partner named to the measurement script. */
class InMobiAdHolder(@JvmField val partnerName: String, @JvmField val version: String)
