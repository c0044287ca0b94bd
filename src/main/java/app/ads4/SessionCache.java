package app.ads4;

import app.offline.DownloadCoordinator;

/**
 * Download entries keyed by string, with listeners added and removed separately.
 */
public interface SessionCache {

    float getFloat(String key);

    void clear();

    void addListener(VideoAsset listener);

    com.google.android.exoplayer2.upstream.OooO00o_2.OooO00o_3 getDataSource();

    boolean contains(String key);

    DownloadCoordinator getScheduler();

    void putEntry(VideoAsset listener, DownloadRequest downloadRequest);

    void setConfig(DownloadRequest downloadRequest);

    void removeListener(VideoPresenter videoPresenter);

    DownloadWrapper getEntry(String url);

    void flush();
}
