package app.ui2

import app.cast.setup.UniversalSession
import app.util6.MainThreadRunner
import media.cast.CastEvent
import media.cast.CastPlayer
import media.cast.MediaSession2

abstract class MiniPlayerDataSource : CastPlayer.PlayerListener<UniversalSession> {
    /** Receives the session of each player event, on the main thread. */
    abstract fun onUpdate(session: MediaSession2<UniversalSession>?)

    override fun onStateChanged(event: CastEvent<UniversalSession>) {
        // The event is handed to MainThreadRunner, so the work touching the player view runs on
        // the main thread.
        MainThreadRunner.runOnMainThread(Runnable { onUpdate(event.session) })
    }

}
