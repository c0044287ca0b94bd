/*
 * Turns the HTTP outcome of a sent command into a boolean for the optional caller callback and, in
 * some cases, marks the device DISCONNECTED. A success closes the response and reports true; every
 * other path reports false.
 */
package app.firetv.remote

import android.util.Log
import device.ConnectionState
import device.DeviceEvent2
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 发送命令回调
 */
class SendCommandCallback(
    private val deviceId: String,
    private val command: String,
    private val callback: ((Boolean) -> Unit)?,
) : Function2<Response?, IOException?, Any?> {
    override fun invoke(
        response: Response?,
        error: IOException?,
    ) {
        if (response == null) {
            // A timeout alone does not mark the device disconnected. Any other I/O error, or a
            // null error, does.
            if (error !is SocketTimeoutException) {
                RemoteCommands.notifyStatus(
                    deviceId,
                    DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                    ConnectionState.DISCONNECTED,
                    null,
                )
            }
            Log.e("HttpsRemoteController", "cmd= " + command + " failed! ", error)
            callback?.invoke(false)
            return
        }
        if (response.isSuccessful) {
            response.close()
            callback?.invoke(true)
            return
        }
        // Only a 403 whose body contains "unauthorized", in any letter case, marks the device
        // disconnected. Other error statuses just report false.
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
                }
            }
        }
        response.close()
        callback?.invoke(false)
    }
}
