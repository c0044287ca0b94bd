/*
 * Keeps one optional listener per player event in public fields, which a subclass reads when
 * events fire; a null field means that event is dropped.
 */
package app.media.player;

public abstract class MediaPlayerBase implements MediaListeners {

    public boolean released = false;

    public MediaListeners.BufferingListener onBufferingListener;

    public MediaListeners.CompletionListener onCompletionListener;

    public MediaListeners.ErrorListener2 onErrorListener;

    public MediaListeners.InfoListener onInfoListener;

    public MediaListeners.PreparedListener onPreparedListener;

    public MediaListeners.SeekCompleteListener onSeekCompleteListener;

    public MediaListeners.VideoSizeListener onVideoSizeListener;

    /**
     * Nulls all seven listener fields, so events arriving afterwards reach no one until new
     * listeners are set.
     */
    public final void clearListeners() {
        this.onPreparedListener = null;
        this.onBufferingListener = null;
        this.onCompletionListener = null;
        this.onSeekCompleteListener = null;
        this.onVideoSizeListener = null;
        this.onErrorListener = null;
        this.onInfoListener = null;
    }
}
