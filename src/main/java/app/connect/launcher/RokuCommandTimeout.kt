package app.connect.launcher

import com.connectsdk.core.Util
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONObject
import java.util.TimerTask

/** Fails a command sent over the Roku session socket that got no reply in time. */
class RokuCommandTimeout(val service: RokuService, val requestId: String, val payload: JSONObject) : TimerTask() {
    override fun run() {
        service.timeoutTasks.remove(requestId)
        val command = service.sentCommands.remove(requestId) ?: return
        Util.postError(command.getResponseListener(), ServiceCommandError("request timeout: $payload"))
    }
}
