/*
 * Contract for objects exposing a title string and an untyped payload.
 */
package app.ads.config;

public interface KeyedProvider {
    String getTitle();

    Object getPayload();
}
