/*
 * Holds a factory that wraps a given Android Context in a new DownloadContext.
 */
package app.ads4

import android.content.Context

class ContextWrapperFactory {
    companion object {
        val FACTORY: (context: Context) -> DownloadContext = { context: Context ->
            DownloadContext(context)
        }
    }
}
