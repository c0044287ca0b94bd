/*
 * When the MediaPlayer reports completion, decides whether the VideoPlayer2 really reached the end
 * or stopped early.
 */
package app.ads4;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final VideoPlayer2 mediaPlayer;
    
    public MediaCompletionListener(final VideoPlayer2 mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
    
    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        final VideoPlayer2 videoPlayer = this.mediaPlayer;
        // For example, a 20000 ms duration gives a tolerance of 1000 and a threshold of 19000; a
        // position of 19500 passes and 18000 does not.
        final double tolerance = mediaPlayer.getDuration() * 0.05;
        final double threshold = mediaPlayer.getDuration() - tolerance;
        // Playback within the last 5% of the duration counts as finished
        if (videoPlayer.currentPosition >= threshold) {
            final PlaybackCallbacks listener = videoPlayer.listener;
            // The listener is optional; with none set, a finished playback does nothing more.
            if (listener != null) {
                listener.onStart();
            }
            return;
        }
        // An early stop saves progress and pauses instead of notifying the listener.
        videoPlayer.saveProgressAndPause();
    }
}
