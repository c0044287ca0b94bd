/*
 * Reports the outcome of a seek for one session to the cast manager, passing back the requested
 * position with true on success or false on error.
 */
package app.cast.session

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class SeekResponseListener(
    private val sessionId: String,
    private val position: Long
) : ResponseListener<Any> {

    override fun onSuccess(value: Any?) {
        "seek onSuccess $value".log(InAppLogger.TAG_CAST)
        CastSessionManager.castManager?.onSeek(sessionId, position, true)
    }

    override fun onError(err: ServiceCommandError?) {
        "seek onError $err".log(InAppLogger.TAG_CAST)
        CastSessionManager.castManager?.onSeek(sessionId, position, false)
    }
}
