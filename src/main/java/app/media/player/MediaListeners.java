/*
 * Groups seven callback interfaces for player events, each receiving the MediaListeners instance
 * that raised the event. ErrorListener2 and InfoListener return whether the event was handled, and
 * MediaPlayerImpl passes that result back to the platform player.
 */
package app.media.player;

public abstract interface MediaListeners {
  public abstract interface BufferingListener
  {
    public abstract void onBufferingUpdate(MediaListeners player, int percent);
  }

  public abstract interface CompletionListener
  {
    public abstract void onCompletion(MediaListeners player);
  }

  public abstract interface ErrorListener2
  {
    public abstract boolean onError(MediaListeners player, int what, int extra);
  }

  public abstract interface InfoListener
  {
    public abstract boolean onInfo(MediaListeners player, int what, int extra);
  }

  public abstract interface PreparedListener
  {
    public abstract void onPrepared(MediaListeners player);
  }

  public abstract interface SeekCompleteListener
  {
    public abstract void onSeekComplete(MediaListeners player);
  }

  public abstract interface VideoSizeListener
  {
    /**
     * MediaPlayerImpl always passes 1 for both sarNum and sarDen.
     */
    public abstract void onVideoSizeChanged(MediaListeners player, int width, int height, int sarNum, int sarDen);
  }
}
