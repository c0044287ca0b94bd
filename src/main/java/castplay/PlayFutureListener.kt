package castplay

import app.firetv.FireTvManager
import app.firetv.FireTvSession
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import remote.common.media.MediaItem
import java.util.concurrent.Future

/**
 * Waits for the Fire TV player's answer to play() and reports whether the item started to the
 * cast controller.
 */
class PlayFutureListener(
    val session: FireTvSession,
    val item: MediaItem,
    val sessionId: String,
) : RemoteMediaPlayer.FutureListener<Void> {
    override fun futureIsNow(future: Future<Void>?) {
        val success = try {
            future?.get()
            true
        } catch (e: Exception) {
            FireTvManager.logRemoteServiceError("play()", e)
            FireTvManager.handleServerBusy(e)
            false
        }
        FireTvManager.castController?.onPlayStarted(sessionId, item, success)
    }
}
