/*
 * When video or audio stops playing because of an I/O error, asks the owner to save progress and
 * pause.
 */
package app.ads4

import android.media.MediaPlayer

internal class VideoInfoListener(
    private val owner: VideoPlayer2
) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (
            (what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING ||
                what == MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING) &&
            extra == MediaPlayer.MEDIA_ERROR_IO
        ) {
            owner.saveProgressAndPause()
        }
        // Returns true for every event, including ignored ones.
        return true
    }
}
