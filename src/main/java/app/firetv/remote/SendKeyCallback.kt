/*
 * Follows the same flow as the command callback, but reports an Int to resultCallback. It reports
 * 0 on success and 1 on a transport failure or an ordinary HTTP error. It reports -1 when a 403
 * body contains "unauthorized", which also marks the device DISCONNECTED.
 */
package app.firetv.remote

import android.util.Log
import app.callbacks.DispatchLambda
import device.ConnectionState
import device.DeviceEvent2
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 发送按键回调
 */
class SendKeyCallback(
    private val deviceId: String,
    private val resultCallback: DispatchLambda,
) : Function2<Response?, IOException?, Any?> {
    override fun invoke(
        response: Response?,
        error: IOException?,
    ) {
        if (response == null) {
            // Timeouts leave the connection state alone. Any other error, including a null one,
            // reports DISCONNECTED.
            if (error !is SocketTimeoutException) {
                RemoteCommands.notifyStatus(
                    deviceId,
                    DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                    ConnectionState.DISCONNECTED,
                    null,
                )
            }
            Log.e("HttpsRemoteController", "sendKey failed!", error)
            resultCallback.invoke(1)
            return
        }
        if (response.isSuccessful) {
            response.close()
            resultCallback.invoke(0)
            return
        }
        // The default result for a non-2xx status. Only the unauthorized 403 case below changes it
        // to -1.
        var code = 1
        if (response.code == 403 && response.body != null) {
            val body = response.body!!.string()
            if (body != null) {
                if (body.contains("unauthorized", true)) {
                    RemoteCommands.notifyStatus(
                        deviceId,
                        DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                        ConnectionState.DISCONNECTED,
                        null,
                    )
                    code = -1
                }
            }
        }
        // On every path that has a response, the response is closed before resultCallback runs.
        response.close()
        resultCallback.invoke(code)
    }
}
