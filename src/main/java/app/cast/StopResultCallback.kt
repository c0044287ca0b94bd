/*
 * Passes a media request's outcome to ChromecastManager's onPlayResumed callback for sessionId, as
 * success only when the status equals RESULT_SUCCESS; no callback means no report.
 */
package app.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

class StopResultCallback<R : Result>(val sessionId: String) : ResultCallback<Result> {

    override fun onResult(result: Result) {
        val success = (result as RemoteMediaClient.MediaChannelResult).status == Status.RESULT_SUCCESS
        ChromecastManager.castCallback?.onPlayResumed(sessionId, success)
    }
}
