/*
 * Passes a channel list returned by the device on to the shared ConnectSdkControl listener as a
 * CHANNEL_LIST custom device event.
 */
package app.device.input

import app.connect.ConnectSdkControl
import app.channel.ChannelInfo
import device.DeviceEvent
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class ChannelListResponder : ResponseListener<List<ChannelInfo>> {
    /**
     * A null list is forwarded unchanged, and no event is raised when no listener is registered.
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
