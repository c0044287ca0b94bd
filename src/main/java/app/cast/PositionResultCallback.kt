/*
 * Turns a seek result into ChromecastManager's onSeek callback, passing the requested position and
 * whether the status equals RESULT_SUCCESS; nothing is reported without a callback.
 */
package app.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

class PositionResultCallback<R : Result>(val sessionId: String, val position: Long) : ResultCallback<Result> {

    override fun onResult(result: Result) {
        val success = (result as RemoteMediaClient.MediaChannelResult).status == Status.RESULT_SUCCESS
        ChromecastManager.castCallback?.onSeek(sessionId, position, success)
    }
}
