/*
 * Handles the result of a remote media load for one item, starting playback on success and
 * reporting either outcome to logging and ChromecastManager's cast callback.
 */
package app.cast

import android.util.Log
import app.actions.CastHelper
import brand.DeviceBrand
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import remote.common.media.local.LocalMediaItem

class LoadMediaResultCallback<R : Result>(val mediaItem: LocalMediaItem, val castSession: CastSession, val routeType: DeviceBrand?, val mediaKey: String) : ResultCallback<Result> {
    override fun onResult(result: Result) {
        val pending = ChromecastManager.pendingMediaItem
        if (pending != null) {
            // A result for an item that is no longer the pending one is dropped, so a superseded
            // load never reports.
            if (mediaItem.mediaId == pending.mediaId) {
                val statusCode = (result as RemoteMediaClient.MediaChannelResult).status.statusCode
                // A status code of 2103 is dropped with no logging, playback or callbacks.
                if (statusCode != 2103) {
                    val success = result.status == Status.RESULT_SUCCESS
                    if (!success) {
                        Log.e("CastChromecastImpl", "remoteMediaClient load failed error=${result.status}", null)
                    } else {
                        castSession.remoteMediaClient?.play()
                    }
                    if (success) {
                        // Only a successful load on a GOOGLE_TV route records mediaKey among the
                        // connected session ids.
                        if (this.routeType == DeviceBrand.GOOGLE_TV) {
                            ChromecastManager.connectedSessionIds.add(this.mediaKey)
                        }
                    }
                    // Both outcomes are logged and reported, carrying the success flag.
                    CastHelper.logCastStart(mediaItem, success)
                    ChromecastManager.castCallback?.onPlayStarted(this.mediaKey, mediaItem, success)
                }
            }
        }
    }
}
