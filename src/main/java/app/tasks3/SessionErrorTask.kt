package app.tasks3

import app.cast.session.CastSessionManager
import app.cast.session.CloseMediaResponseListener

/** Stops the media on the Connect SDK session with this id after a playback error. */
class SessionErrorTask(@JvmField val sessionId: String, @JvmField val kind: Int) : Runnable {
    override fun run() {
        CastSessionManager.sessionsById[sessionId]?.sessionInfo?.mediaControl?.stop(CloseMediaResponseListener(sessionId))
    }
}
