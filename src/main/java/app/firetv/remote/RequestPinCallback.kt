/*
 * One callback class serves two flows, selected by kind. Kind 0 treats its arguments as the HTTP
 * response and IOException of a PIN request for the device id held in handler. A successful reply
 * resets retryCount and reports PAIRING plus a PIN_CODE pairing requirement. Failures go through
 * handleConnectFailure. Other kinds treat the arguments as a WebOS message type and a JSON
 * payload, and drive the session's pairing state.
 */
package app.firetv.remote

import android.util.Log
import app.actions.DispatchFunction0
import app.tvremote.MessageType
import app.tvremote.WebOsSession
import com.connectsdk.service.DeviceService
import device.ConnectionState
import device.DeviceEvent
import device.DeviceEvent2
import okhttp3.Response
import org.json.JSONObject
import tasks.DeviceTask
import java.io.IOException

class RequestPinCallback(
    private val handler: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        any1: Any?,
        any2: Any?,
    ): Any {
        if (kind == 0) {
            val response = any1 as Response?
            val error = any2 as IOException?
            val deviceId = handler as String
            if (response == null) {
                // A transport failure retries with DeviceTask kind 8, whereas an HTTP error status
                // below retries with DispatchFunction0 kind 5.
                RemoteCommands.handleConnectFailure(deviceId, DeviceTask(deviceId, 8))
                Log.e("HttpsRemoteController", "request pin failed!", error)
            } else {
                // 请求成功通知UI
                if (response.isSuccessful) {
                    RemoteCommands.retryCount = 0
                    // There are two notifications: first the status change, then a custom event
                    // whose data key and value tell listeners a PIN code is required.
                    RemoteCommands.notifyStatus(
                        deviceId,
                        DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                        ConnectionState.PAIRING,
                        null,
                    )
                    RemoteCommands.notifyStatus(
                        deviceId,
                        DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT,
                        DeviceEvent.DataKey.REQUIRE_PAIRING,
                        DeviceEvent.PairingStep.PIN_CODE,
                    )
                } else {
                    RemoteCommands.handleConnectFailure(
                        deviceId,
                        DispatchFunction0(deviceId, 5),
                    )
                }
                response.close()
            }
        } else {
            val messageType = any1 as MessageType
            val message = any2 as JSONObject
            val session = handler as WebOsSession
            // 按消息类型序号分发：0 需要配对，1 配对结果
            when (messageType.ordinal) {
                0 -> {
                    // If the session has no listener, or that listener has none of its own, the
                    // pairing prompt is silently skipped.
                    val client = session.listener
                    if (client != null) {
                        val listener = client.listener
                        if (listener != null) {
                            listener.onPairingRequired(client, DeviceService.ConnectScreen.PIN_CODE, null)
                        }
                    }
                }
                1 -> {
                    // Missing fields default to -1 and an empty info, so an absent result counts
                    // as failure. Example: {"result":1} succeeds and refreshes the token;
                    // {"info":"denied"} reports failure with "denied".
                    val result = message.optInt("result", -1)
                    val info = message.optString("info", "")
                    if (result == 1) {
                        session.notifyPairingResult("", true)
                        session.refreshToken("")
                    } else {
                        session.notifyPairingResult(info, false)
                    }
                }
            }
        }
        // Always returns Unit; the declared Any result carries no information.
        return Unit
    }
}
