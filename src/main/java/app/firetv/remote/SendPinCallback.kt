/*
 * Completes PIN pairing from the reply to a PIN submission. A 2xx reply whose JSON body has a
 * non-empty description string stores that string in TokenCache under the ip. It then schedules a
 * follow-up task after 300 ms and reports CONNECTED. Every other outcome reports DISCONNECTED
 * followed by a PIN_VERITY_FAILED error: a transport error, an HTTP error, an unparsable body or a
 * missing description.
 */
package app.firetv.remote

import android.util.Log
import com.applovin.impl.o0O0O00_2
import com.common.impl.amazon.https.TokenCache
import app.remote.actions.ActionHandler
import device.ConnectError
import device.ConnectionState
import device.DeviceEvent2
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class SendPinCallback(
    private val deviceId: String,
    private val ip: String,
) :
    Function2<Response?, IOException?, Any?> {
    override fun invoke(
        response: Response?,
        error: IOException?,
    ) {
        if (response == null) {
            Log.e("HttpsRemoteController", "send pin failed!", error)
            RemoteCommands.notifyStatus(
                deviceId,
                DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                ConnectionState.DISCONNECTED,
                null,
            )
            RemoteCommands.notifyStatus(
                deviceId,
                DeviceEvent2.DeviceEventType.ERROR,
                ConnectError.PIN_VERITY_FAILED,
                null,
            )
            return
        }
        if (response.isSuccessful) {
            var body: String? = ""
            if (response.body != null) {
                body = response.body!!.string()
            }
            // Set only after the token is cached and CONNECTED is sent. It decides whether the
            // failure notifications below fire.
            var isTokenSaved = false
            try {
                // opt returns null when description is absent, which leaves isTokenSaved false.
                val description = JSONObject(body).opt("description") as String?
                if (description != null) {
                    // Example: {"description":"abc"} caches "abc" and reports CONNECTED.
                    // {"description":""} fails this length check and ends on the failure path.
                    if (description.length > 0) {
                        // Stored under the ip, the same key ConnectCallback reads with
                        // TokenCache.getToken(ip) on later connects.
                        TokenCache.add(ip, description)
                        val task = ActionHandler(deviceId, 2)
                        RemoteCommands.workHandler.postDelayed(
                            o0O0O00_2(5, ip, task, deviceId),
                            300L,
                        )
                        RemoteCommands.notifyStatus(
                            deviceId,
                            DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                            ConnectionState.CONNECTED,
                            null,
                        )
                        isTokenSaved = true
                    }
                }
            } catch (e: JSONException) {
                Log.e("HttpsRemoteController", "sendPin response parse token failed!", e)
            }
            // This is also reached after the catch, so a parse error ends the same way as a
            // missing token.
            if (!isTokenSaved) {
                RemoteCommands.notifyStatus(
                    deviceId,
                    DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                    ConnectionState.DISCONNECTED,
                    null,
                )
                RemoteCommands.notifyStatus(
                    deviceId,
                    DeviceEvent2.DeviceEventType.ERROR,
                    ConnectError.PIN_VERITY_FAILED,
                    null,
                )
            }
        } else {
            // The non-2xx branch logs the status code, then sends the same pair of notifications
            // as a transport failure.
            Log.e("HttpsRemoteController", "sendPin failed! response=" + response.code, error)
            RemoteCommands.notifyStatus(
                deviceId,
                DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                ConnectionState.DISCONNECTED,
                null,
            )
            RemoteCommands.notifyStatus(
                deviceId,
                DeviceEvent2.DeviceEventType.ERROR,
                ConnectError.PIN_VERITY_FAILED,
                null,
            )
        }
    }
}
