/*
 * Runnable that handles one key press on the TV at ipAddress, choosing by actionType between a
 * forward scan request and a click report.
 */
package app.firetv.remote

import org.json.JSONException
import tracking.ButtonClickReporter

class KeyActionTask(
    val ipAddress: String,
    val buttonText: String,
    val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            // Type 0 queues a forward keyDown request on RemoteCommands' work thread, with
            // KeyUpSendAction as its listener. Every other value goes to ButtonClickReporter with
            // an empty float array.
            0 -> {
                try {
                    RemoteCommands.postHttpRequest(
                        buttonText,
                        ipAddress,
                        "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"forward\"}",
                        KeyUpSendAction(buttonText, ipAddress)
                    )
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
                return
            }
            else -> {
                ButtonClickReporter.report(ipAddress, buttonText, FloatArray(0))
                return
            }
        }
    }
}
