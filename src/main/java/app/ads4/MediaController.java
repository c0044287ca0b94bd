/*
 * Contract for a playback controller: play, pause, stop and release, plus volume, render size and
 * a VideoAsset listener.
 */
package app.ads4;

public interface MediaController {
    boolean isPlaying();

    float getVolume();

    void pause();

    void play();

    void prepare();

    void release();

    void setListener(VideoAsset listener);

    void setSize(int width, int height);

    void stop();
}
