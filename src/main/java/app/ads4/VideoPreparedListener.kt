/*
 * Once the player is prepared, fits the surface to the video, reports the duration, marks the
 * owner ready, sets the download threshold, and starts any requested playback.
 */
package app.ads4

import android.media.MediaPlayer

internal class VideoPreparedListener(
    private val owner: VideoPlayer2
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val mediaDuration = mp.duration
        val surfaceWidth = owner.surfaceView?.width ?: 0
        val surfaceHeight = owner.surfaceView?.height ?: 0
        owner.mediaPlayer?.let { nonNullMp ->
            SurfaceLayoutUtil.fitSurfaceView(
                owner.surfaceView,
                owner.mediaPlayer?.videoWidth ?: 1,
                nonNullMp.videoHeight,
                surfaceWidth,
                surfaceHeight
            )
        }
        owner.listener?.onSeek(mediaDuration.toLong())
        owner.isReady = true

        val job = owner.downloadJob
        val size = job?.assetSize ?: -1L

        // Skipped when the asset size is unknown (-1) or the duration is zero; for example,
        // 2,000,000 bytes and 60,000 ms give mb 2, minutes 1, and a result of about 0.0167.
        if (size > 0 && mediaDuration > 0) {
            val mb = size.toFloat() / 1_000_000f
            val minutes = mediaDuration.toFloat() / (1000f * 60f)
            val result = mb / 1000f / (minutes * 0.0075f) / (mb * 8f)
            job?.progressThreshold = result
        }
        if (owner.playRequested) {
            owner.startVideo()
        }
    }
}
