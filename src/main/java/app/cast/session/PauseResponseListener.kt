package app.cast.session

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * kind 0 treats target as a session id and reports to the cast manager. Any other kind treats it
 * as the response listener to hand the outcome to.
 */
class PauseResponseListener(
    private val target: Any,
    private val kind: Int
) : ResponseListener<Any> {

    override fun onSuccess(value: Any?) {
        if (kind == 0) {
            "pause onSuccess $value".log(InAppLogger.TAG_CAST)
            CastSessionManager.castManager?.onPlayPaused(target as String, true)
        } else {
            Util.postSuccess(target as ResponseListener<Any?>, value)
        }
    }

    override fun onError(err: ServiceCommandError?) {
        if (kind == 0) {
            "pause onError $err".log(InAppLogger.TAG_CAST)
            CastSessionManager.castManager?.onPlayPaused(target as String, false)
        } else {
            Util.postError(target as ResponseListener<Any?>, err)
        }
    }
}
