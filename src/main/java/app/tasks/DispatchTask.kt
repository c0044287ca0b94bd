/*
 * Defers one of five actions to a Runnable, with mode picking the action and the types target and
 * arg1 to arg3 must have. Mode 0 forwards a load event with a Pair header to a listener. Mode 1
 * loads an ad unit. Mode 2 broadcasts a device event to the RemoteCommands listeners. Mode 3
 * writes a JSON command to a Roku socket. Every other mode reports a failed connection. Arguments
 * of the wrong type throw ClassCastException inside run.
 */
package app.tasks

import android.util.Pair
import android.view.ViewGroup
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import app.ads4.AdController
import app.ads4.AdUnitBannerData
import app.connect.launcher.RokuService
import app.firetv.remote.RemoteCommands
import ads.display.AdDisplayable
import ads.display.BannerLayout
import attempt.ConnectAttempt
import connection.ConnectFailed
import device.DeviceEvent2
import outcome.ConnectResult
import reconnect.Amqps
import reconnect.ConnectCustomizer
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.hivemq.client.mqtt.exceptions.ConnectionFailedException
import java.net.Socket
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * Runs one of several deferred actions; [mode] selects which one and how the captured arguments are read.
 */
class DispatchTask(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val mode: Int,
) : Runnable {

    /**
     * The attempt argument is not kept. Exception, customizer and result fill arg1 to arg3, and
     * mode 4 sends run to the else branch.
     */
    constructor(
        connectFailed: ConnectFailed,
        exception: ConnectionFailedException,
        attempt: ConnectAttempt,
        customizer: ConnectCustomizer,
        connectResult: ConnectResult,
    ) : this(connectFailed, exception, customizer, connectResult, 4)

    override fun run() {
        // Every mode outside 0 to 3 reaches the else branch, not only 4.
        when (mode) {
            0 -> {
                val eventListener = (target as androidx.media3.exoplayer.OooOO0_2.OooO00o_2).`this$0`.OooO0oo
                // The Pair's first value must be an Int and its second the source id type the
                // listener expects.
                val header = arg1 as Pair<*, *>
                eventListener.OooOoO0(
                    header.first as Int,
                    header.second as androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2,
                    arg2 as LoadEventInfo,
                    arg3 as MediaLoadData,
                )
            }

            1 -> {
                val sourceAd = target as AdDisplayable
                val controller = arg1 as AdController
                val adUnitKey = arg2 as String
                // The tag may be null and is passed through as is.
                val subtaskTag = arg3 as String?
                val loader = controller.adUnitLoader
                // A BannerLayout is also cast to ViewGroup and supplies its own width and height.
                // Any other displayable loads with null banner data.
                if (sourceAd is BannerLayout) {
                    loader.loadAd(
                        adUnitKey,
                        controller,
                        subtaskTag,
                        AdUnitBannerData(sourceAd as ViewGroup, sourceAd.bannerWidth, sourceAd.bannerHeight)
                    )
                } else {
                    loader.loadAd(adUnitKey, controller, subtaskTag, null)
                }
            }

            2 -> {
                val identifier = target as String
                val connectionState = arg1 as DeviceEvent2.DeviceEventType
                val commandMeta = arg2 as Enum<*>
                val rawPayload = arg3
                val listeners = RemoteCommands.appItems
                // Iteration holds the list's own monitor, so it cannot interleave with other code
                // locking the same list. Null entries are skipped, and each listener gets its own
                // DeviceEvent2.
                synchronized(listeners) {
                    listeners.forEach {
                        it?.onStatus(identifier, DeviceEvent2(connectionState, commandMeta, rawPayload))
                    }
                }
            }

            3 -> {
                val jsonPayload = arg3 as JSONObject
                val service = target as RokuService
                val targetSocket = arg1 as Socket?
                val responseCallback = arg2 as ResponseListener<*>?
                if (targetSocket == null) {
                    Util.postError(
                        responseCallback,
                        ServiceCommandError("send failed, rokuReceiverSocket null")
                    )
                    return
                }

                try {
                    val outputStream = targetSocket.getOutputStream()
                    val requestId = service.nextRequestId()
                    // This mutates the caller's JSONObject, so the id is part of the serialized
                    // text sent below.
                    jsonPayload.put("requestId", requestId)
                    val newRequest = @Suppress("UNCHECKED_CAST") RokuService.PendingRequest<JSONObject, String, ResponseListener<Any>>(jsonPayload, responseCallback as ResponseListener<Any>?, null)
                        .apply {
                            socket = targetSocket
                            timestamp = System.currentTimeMillis()
                        }
                    // The request is stored under its id before the bytes are written, so the
                    // entry exists by the time the command goes out.
                    service.pendingResponses[requestId] = newRequest

                    // The JSON text is written as UTF-8 with no delimiter appended; flush pushes
                    // it out immediately.
                    outputStream.write(jsonPayload.toString().toByteArray(StandardCharsets.UTF_8))
                    outputStream.flush()
                } catch (ex: Exception) {
                    // Any exception from the stream, the id, the JSON put or the write ends here,
                    // and its text is posted to the callback.
                    Util.postError(responseCallback, ServiceCommandError("send failed, error= $ex"))
                }
            }

            else -> {
                val exception = arg1 as ConnectionFailedException
                val customizer = arg2 as ConnectCustomizer
                val connectResult = arg3 as ConnectResult
                // The target is cast to ConnectFailed and handed over with the three stored values
                // in constructor order.
                Amqps.handleOnConnectCallback(target as ConnectFailed, exception, customizer, connectResult)
            }
        }
    }
}
