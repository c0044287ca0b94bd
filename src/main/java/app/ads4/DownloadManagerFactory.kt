/*
 * Creates a DownloadManager backed by a two-thread executor, limits it to one parallel download
 * and registers the given listener before returning it.
 */
package app.ads4

import android.content.Context
import com.google.android.exoplayer2.upstream.OooO0o0_2
import com.google.android.exoplayer2.upstream.cache.Cache
import database.DataSourceProvider
import offline.DownloadManager
import java.util.concurrent.Executors

object DownloadManagerFactory : (Context, DataSourceProvider, Cache, OooO0o0_2, DownloadManager.DownloadListener) -> DownloadManager {
    override fun invoke(
        c: Context,
        dp: DataSourceProvider,
        ca: Cache,
        hf: OooO0o0_2,
        l: DownloadManager.DownloadListener
    ): DownloadManager {
        return DownloadManager(
            c, dp, ca, hf,
            Executors.newFixedThreadPool(2)
        ).also { dm ->
            if (dm.maxParallelDownloads != 1) {
                dm.maxParallelDownloads = 1
                // The pending count is raised before the message below is sent, so that message is
                // counted while it waits.
                dm.pendingMessages++
                // Tell the handler thread about the new limit.
                dm.handler.obtainMessage(4, 1, 0).sendToTarget()
            }
            // The listener is added last, after the limit change has been posted.
            dm.listeners.add(l)
        }
    }
}
