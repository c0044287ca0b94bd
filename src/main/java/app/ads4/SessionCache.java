/*
 * Declares access to a media download setup: a CacheDataSource.Factory, a DownloadManager, per-URL
 * entries, float values by key, and VideoAsset listeners that are added, removed or tied to a
 * DownloadRequest.
 */
package app.ads4;

import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;

public interface SessionCache {

    float getFloat(String key);

    void clear();

    void addListener(VideoAsset listener);

    CacheDataSource.Factory getDataSource();

    boolean contains(String key);

    DownloadManager getScheduler();

    void putEntry(VideoAsset listener, DownloadRequest downloadRequest);

    void setConfig(DownloadRequest downloadRequest);

    void removeListener(VideoAsset listener);

    DownloadWrapper getEntry(String url);

    void flush();
}
