package app.connect.launcher

import com.connectsdk.core.Util
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.listeners.ErrorListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONObject

/** A play request to the Roku receiver failed: its launch listener gets the error and the request is dropped. */
class MediaCommandListener(
    val service: RokuService,
    val request: RokuService.PendingRequest<JSONObject, String, MediaPlayer.LaunchListener>,
) : ErrorListener {
    override fun onError(error: ServiceCommandError?) {
        if (service.playRequest === request) service.playRequest = null
        Util.postError(request.listener, error)
    }
}
