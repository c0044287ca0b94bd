/*
 * Forwards the channel list that a device returns after a channel request to the shared
 * ConnectSdkControl listener, wrapped as a CHANNEL_LIST custom device event.
 */
package app.device.command

import app.connect.ConnectSdkControl
import app.channel.ChannelInfo
import device.DeviceEvent
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class ChannelListListener : ResponseListener<List<ChannelInfo>> {
    /**
     * A null response is passed on as it is, and nothing is sent while no listener is registered.
     */
    override fun onSuccess(response: List<ChannelInfo>?) {
        @Suppress("UNCHECKED_CAST")
        ConnectSdkControl.listener?.handleEvent(
            DeviceEvent(
                DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                DeviceEvent.DataKey.CHANNEL_LIST, response as List<ChannelInfo>?
            )
        )
    }

    override fun onError(error: ServiceCommandError?) {

    }
}
