/*
 * Hands the device's external input list on to the shared ConnectSdkControl listener as an
 * INPUT_SOURCE_LIST custom device event, so the caller can show or choose a source.
 */
package app.device.input

import app.connect.ConnectSdkControl
import device.DeviceEvent
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.command.ServiceCommandError

class InputSourceListListener : ExternalInputControl.ExternalInputListListener {
    /**
     * The list, even when it is null, is forwarded unchanged, and no event is raised while no
     * listener is set.
     */
    override fun onSuccess(response: List<ExternalInputInfo>?) {
        ConnectSdkControl.listener?.handleEvent(
            DeviceEvent(
                DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                DeviceEvent.DataKey.INPUT_SOURCE_LIST,
                response
            )
        )
    }

    override fun onError(error: ServiceCommandError?) {

    }
}
