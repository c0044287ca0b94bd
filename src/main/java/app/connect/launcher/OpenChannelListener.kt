package app.connect.launcher

import app.channel.ChannelInfo
import com.connectsdk.core.Util
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession

/** Reports the launch of a channel's app to the channel opener as the opened channel. */
class OpenChannelListener(val channel: ChannelInfo, val listener: ResponseListener<Any?>?) : Launcher.AppLaunchListener {
    override fun onSuccess(session: LaunchSession?) {
        Util.postSuccess(listener, channel)
    }

    override fun onError(error: ServiceCommandError?) {
        Util.postError(listener, error)
    }
}
