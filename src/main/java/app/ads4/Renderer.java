/*
 * Declares the callbacks a renderer gets: an ad event, prepared, stopped.
 */
package app.ads4;

public interface Renderer {
    void onEvent(AdEvent adEvent);

    void onPrepared();

    void onStop();
}
