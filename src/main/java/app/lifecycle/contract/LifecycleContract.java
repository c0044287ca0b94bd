/*
 * Declares state and method queries, lifecycle controls, and asynchronous ad steps (preload, load,
 * show and reload) that each return a CompletableFuture.
 */
package app.lifecycle.contract;

import java.util.concurrent.CompletableFuture;

import admethod.AdMethod;

public interface LifecycleContract {
    int getState();

    AdMethod getMethod();

    void pause();

    void dispose();

    void reset();

    CompletableFuture preloadAd();

    CompletableFuture loadAd();

    CompletableFuture showAd();

    CompletableFuture reloadAd();

    void resume();
}
