/*
 * Stores the mute flag from a VolumeControl reply in CastSessionManager.scanning, with null stored
 * as false; errors leave the value unchanged.
 */
package app.cast.session

import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

class MuteStateListener : VolumeControl.MuteListener {

    override fun onSuccess(value: Boolean?) {
        CastSessionManager.scanning = value ?: false
    }

    override fun onError(error: ServiceCommandError?) = Unit
}
