package app.cast.setup

import android.os.Handler
import app.media.imagerule.ImageRuleFactory
import app.media.imagerule.PassthroughImageRule
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import media.cast.CastPlayer

/**
 * Single shared map of UniversalSession values keyed by String, alive for the whole process.
 */
object SessionRegistry {
    /**
     * The one cast player: its commands go to CastPlaybackListener, which reports the backends'
     * results back to it; events are dispatched on its own thread.
     */
    @JvmField
    val sessions = CastPlayer<String, UniversalSession>().apply {
        castImpl = CastPlaybackListener
        mediaInfoFetcherImpl = PassthroughImageRule
        transcodeImpl = ImageRuleFactory
        playerThread.start()
        handler = Handler(playerThread.looper)
        addListener(CastPlaybackListener.playEventListener)
        CastPlaybackListener.playbackManager = this
    }
}
