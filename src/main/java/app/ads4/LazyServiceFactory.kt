/*
 * Builds a new object on each invocation: a SessionInfo when idx is 0, otherwise a
 * DownloadManagerHolder.
 */
package app.ads4

class LazyServiceFactory(
    private val holder: AdComponentHolder,
    private val idx: Int
) : () -> Any {

    override fun invoke(): Any = when (idx) {
        0 -> SessionInfo(holder.androidComponent.getSecurePreferences())
        else -> DownloadManagerHolder(holder.getDownloadManager())
    }
}
