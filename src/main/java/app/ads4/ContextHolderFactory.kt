/*
 * Wraps the given Context in a new DownloadContext on each call.
 */
package app.ads4

import android.content.Context

object ContextHolderFactory : (Context) -> DownloadContext {
    override fun invoke(c: Context): DownloadContext = DownloadContext(c)}
