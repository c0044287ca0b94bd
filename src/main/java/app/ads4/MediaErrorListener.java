/*
 * Logs each MediaPlayer error with its what and extra codes and, when the VideoPlayer2 is ready,
 * saves its progress and pauses it.
 */
package app.ads4;

import android.media.MediaPlayer;

import app.device.DeviceFormFilter;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener
{
    public final VideoPlayer2 mediaPlayer;
    
    public MediaErrorListener(final VideoPlayer2 mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
    
    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final VideoPlayer2 videoPlayer = this.mediaPlayer;
        Logger2.error("MediaPlayer error: " + DeviceFormFilter.buildIndexedKey(what, extra, "error: ", " extra: "), null);
        if (videoPlayer.isReady) {
            videoPlayer.saveProgressAndPause();
        }
        // Returning true tells MediaPlayer the error is handled, so it does not go on to call the
        // completion listener.
        return true;
    }
}
