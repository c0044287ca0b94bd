package app.connect.launcher

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the app availability list into the service's appIds (keyed by app id), then hands the
 * reply on to listener. A reply that is not such a list reaches listener as an error.
 */
class ParsedResponseListener(val service: RokuSettingsStore, val listener: ResponseListener<Any>) : ResponseListener<Any> {
    override fun onError(serviceCommandError: ServiceCommandError?) {
        listener.onError(serviceCommandError)
    }

    override fun onSuccess(response: Any?) {
        val appIds = HashMap<String, Any>()
        try {
            val text = response.toString().trim()
            if (text.startsWith("[")) {
                val array = JSONArray(text)
                for (i in 0 until array.length()) {
                    val app = array.optJSONObject(i) ?: continue
                    val id = app.optString("id")
                    if (id.isNotEmpty()) appIds[id] = app
                }
            } else {
                val json = JSONObject(text)
                for (id in json.keys()) appIds[id] = json.get(id)
            }
        } catch (e: Exception) {
            Util.postError(listener, ServiceCommandError("app availability parse failed: $response"))
            return
        }
        service.appIds = appIds
        listener.onSuccess(response)
    }
}
