/*
 * Runs on the main thread for one session ID, with action choosing between two jobs.
 * CastSessionManager posts action 0 when a session ends. That action unsubscribes the play-state
 * listener, closes any launched media and drops the position tracker. Any other action instead
 * uses sessionId as a host name and sends an HTTPS POST to its Fire TV PIN-display endpoint,
 * passing the reply to RequestPinCallback.
 */
package app.cast.session

import app.firetv.remote.HttpRequester
import app.firetv.remote.RemoteCommands
import app.firetv.remote.RequestPinCallback
import brand.DeviceBrand
import com.connectsdk.service.capability.MediaPlayer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import remote.common.media.local.image.ImageItem
import app.util.map.MapBuilder
import pairs.KeyValuePair

class SessionTask(
    @JvmField val sessionId: String,
    @JvmField val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // An unknown session ID makes this action do nothing.
                val session = CastSessionManager.sessionsById[sessionId]
                if (session != null) {
                    val mediaPlayer = session.mediaPlayer
                    val launchInfo = session.sessionInfo
                    val playStateListener = session.playStateListener
                    // The listener is unsubscribed before it is cleared, so a later run finds it
                    // null and does not unsubscribe twice.
                    if (playStateListener != null) {
                        launchInfo?.mediaControl?.unsubscribePlayState(playStateListener)
                        session.playStateListener = null
                    }
                    if (launchInfo != null) {
                        val launchSession = launchInfo.launchSession
                        if (launchSession != null) {
                            // The branch depends on the global pendingMediaItem, not on this
                            // session's own item. If the "webOS TV" service or its MediaPlayer is
                            // missing, the media is not closed.
                            if (session.brand === DeviceBrand.LG_WEBOS && CastSessionManager.pendingMediaItem is ImageItem) {
                                val service = session.rawDevice.getServiceByName("webOS TV")
                                if (service != null) {
                                    val capability = service.getCapability(MediaPlayer::class.java) as MediaPlayer?
                                    capability?.closeMedia(launchSession, CloseMediaResponseListener(sessionId))
                                }
                            } else {
                                mediaPlayer.closeMedia(launchSession, CloseMediaResponseListener(sessionId))
                            }
                        }
                    }

                    // The tracker is handled even when there was no launch info. The session
                    // itself stays in sessionsById.
                    val positionTracker = session.positionTracker
                    positionTracker?.startFetching()

                    session.positionTracker = null
                }
            }

            else -> {
                val url = "https://$sessionId:8080/v1/FireTV/pin/display"
                val headers = MapBuilder.buildMap(
                    KeyValuePair("Content-Type", "application/json; charset=utf-8"),
                    KeyValuePair("x-api-key", RemoteCommands.apiKey)
                )
                val body = JSONObject()
                // A JSONException is only logged, and the request then goes out with an empty JSON
                // object.
                try {
                    body.put("friendlyName", "Example Remote's Fire TV")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val mediaType = "application/json; charset=utf-8".toMediaType()
                val requestBody = body.toString().toRequestBody(mediaType)
                // The reply goes to RequestPinCallback together with the same session ID and 0.
                HttpRequester.request(
                    false,
                    url,
                    headers,
                    requestBody,
                    RequestPinCallback(sessionId, 0)
                )
            }
        }
    }
}
