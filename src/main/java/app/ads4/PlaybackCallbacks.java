/*
 * Events a player reports: start, progress and seek positions, pause, resume, completion and
 * errors.
 */
package app.ads4;

public interface PlaybackCallbacks {
    void onComplete();

    void onError(String message);

    void onPause2();

    void onProgress(long position);

    void onResume2();

    void onSeek(long position);

    void onStart();
}
