/*
 * Watches a cast session's remote media status to report when playback stops.
 */
package app.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class PlayerStatusCallback(val castSession: CastSession, val sessionId: String) : RemoteMediaClient.Callback() {

    override fun onStatusUpdated() {
        val mediaClient = castSession.remoteMediaClient
        if (mediaClient != null) {
            // Player state 1 is the idle state
            if (mediaClient.playerState == 1) {
                // Fires on every update that finds the player idle, so one stop may be reported
                // more than once.
                ChromecastManager.castCallback?.onPlayStopped(sessionId, true)
            }
        }
    }
}
