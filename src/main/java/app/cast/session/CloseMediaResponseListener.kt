/*
 * Reports the result of closing media for one session as a stop, with true on success and false on
 * error; the reply value is only logged.
 */
package app.cast.session

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class CloseMediaResponseListener(
    private val sessionId: String
) : ResponseListener<Any> {

    override fun onSuccess(value: Any?) {
        "closeMedia onSuccess $value".log(InAppLogger.TAG_CAST)
        CastSessionManager.castManager?.onPlayStopped(sessionId, true)
    }

    override fun onError(err: ServiceCommandError?) {
        "closeMedia onError $err".log(InAppLogger.TAG_CAST)
        CastSessionManager.castManager?.onPlayStopped(sessionId, false)
    }
}
