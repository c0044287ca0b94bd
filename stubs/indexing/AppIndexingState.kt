// Stand-in for an analytics SDK's app-indexing state (obfuscated, not served under this name): the device session that indexing requests name and whether the server turned indexing on.
package indexing

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AppIndexingState {
    val appIndexingEnabled = AtomicBoolean(false)
    var deviceSessionId: String? = null
    var checkingSession = false
    var indexingTask: AppIndexingCallback? = null

    /** This device's session id, made on first use. */
    fun currentDeviceSessionId(): String = deviceSessionId ?: UUID.randomUUID().toString().also { deviceSessionId = it }
}
