package app.connect.launcher

import app.channel.ChannelInfo
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * Takes a Sony TV's application list reply: each app (title, uri, icon) of the first result array
 * becomes a channel keyed by its uri, and the service's channel listener gets the whole list.
 * kind is not used.
 */
class ApplicationListListener(val service: BraviaService, val kind: Int) : ResponseListener<Any?> {
    override fun onSuccess(response: Any?) {
        val apps = BraviaService.parseResultArray(response as? String ?: "")?.optJSONArray(0)
        if (apps == null) {
            Util.postError(service.channelListener, ServiceCommandError("error get application list : $response"))
            return
        }
        service.channels.clear()
        for (i in 0 until apps.length()) {
            val app = apps.optJSONObject(i) ?: continue
            service.channels.add(ChannelInfo(service.serviceDescription?.uuid, app.optString("uri"), app.optString("title"), app.optString("icon")))
        }
        Util.postSuccess(service.channelListener, service.channels)
    }

    override fun onError(error: ServiceCommandError?) {
        Util.postError(service.channelListener, error)
    }
}
