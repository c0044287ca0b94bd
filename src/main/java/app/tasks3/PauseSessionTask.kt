package app.tasks3

import app.cast.session.CastSessionManager
import app.cast.session.PauseResponseListener

/** Pauses the media on the Connect SDK session with this id; the cast manager hears the outcome. */
class PauseSessionTask(@JvmField val sessionId: String, @JvmField val kind: Int) : Runnable {
    override fun run() {
        CastSessionManager.sessionsById[sessionId]?.sessionInfo?.mediaControl?.pause(PauseResponseListener(sessionId, 0))
    }
}
