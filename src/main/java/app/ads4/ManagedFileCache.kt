/*
 * Holds a cache's context, IO dispatcher and directory name, and resolves the directory lazily
 * through CacheDirectorySupplier on first access.
 */
package app.ads4

import android.content.Context
import app.dispatch.TaskDispatcher
import app.scheduling.IoScheduler

class ManagedFileCache(val context: Context?, ioDispatcher: IoScheduler) {
    val ioDispatcher: TaskDispatcher = ioDispatcher
    val cacheDirName = "managed_file_cache_v2"
    val directory = lazy(CacheDirectorySupplier(this, 2))
}
