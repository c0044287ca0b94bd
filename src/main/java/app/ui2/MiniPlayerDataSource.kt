package app.ui2

import app.cast.setup.UniversalSession
import app.util6.MainThreadRunner
import com.applovin.impl.Oooo0o0_2
import com.dalvevan.universal.remote.customView.MiniPlayerView
import media.cast.CastEvent
import media.cast.CastPlayer

class MiniPlayerDataSource(
    val playerView: MiniPlayerView
) : CastPlayer.PlayerListener<UniversalSession> {
    override fun onStateChanged(event: CastEvent<UniversalSession>) {
        // The event is handed to MainThreadRunner, so the work touching playerView runs on the
        // main thread.
        MainThreadRunner.runOnMainThread(Oooo0o0_2(6, event, playerView))
    }

}
