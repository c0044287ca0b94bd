/*
 * Declares the operations a video player controller offers: reads of buffer, size, duration,
 * position and state, plus commands to set the source, speed and model, prepare, pause, seek,
 * stop, reset and release. Four nested interfaces carry events back to callers: playback errors,
 * ticks and ranges; toggles; progress with start, pause, resume and stop; and video size changes.
 */
package app.video.control;

import app.core.PlayerSettings;

public abstract interface VideoController {

    public interface PlaybackCallback {
        void onError(long extra, int what);

        void onTick(long extra, int data);

        void onRange(long extra, long data);

        void onReset();
    }

    public interface ToggleListener {
        void onToggle(boolean fullscreen);
    }

    public interface ProgressListener {
        void onStart();

        void onProgress(long current, long total);

        void onPause();

        void onResume();

        void onStop();
    }

    public interface SizeListener {

        void onVideoSize(int width, int height);
    }

    int getBufferPercent();

    long getBufferedPosition();

    int getVideoWidth();

    ViewHolder getViewHolder();

    PlayerSettings getSettings();

    long getDuration();

    long getPosition();

    boolean isMuted();

    boolean isPlaying();

    boolean isReady();

    void setCallback(PlaybackCallback callback);

    void setDataSource(boolean flag, String url);

    boolean setSpeed(float speed);

    boolean setVideoModel(com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 model);

    void prepare();

    void pause();

    void release();

    void reset();

    void seekTo(long data);

    void stop();
}
