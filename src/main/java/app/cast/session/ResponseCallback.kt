/*
 * Adapts ConnectSDK responses by type: type 0 expects content to be a String and reports the stop
 * outcome to CastSessionManager; other types expect a PendingResponse and post the result through
 * Util to its listener.
 */
package app.cast.session

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import service.PendingResponse

class ResponseCallback(val content: Any, val type:Int) : ResponseListener<Any?> {

    override fun onSuccess(response: Any?) {
        when(type) {
            // true marks success; when castManager is null, the call is skipped.
            0 -> CastSessionManager.castManager?.onPlayStopped(content as String, true)
            else -> (content as PendingResponse).let { Util.postSuccess(it.listener, it.response) }
        }
    }
    override fun onError(error: ServiceCommandError?) {
        // Type 0 reports failure to the cast manager; other types send the error to their listener.
        when(type) {
            0-> CastSessionManager.castManager?.onPlayStopped(content as String, false)
            else -> (content as PendingResponse).let { Util.postError(it.listener, error) }
        }
    }

    private fun onFailure(error: ServiceCommandError?) {
    }
}
