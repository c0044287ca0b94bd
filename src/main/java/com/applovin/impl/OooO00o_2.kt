package com.applovin.impl

import androidx.fragment.app.FragmentActivity
import app.capture.MirrorDataSink
import app.capture.MirrorManager
import app.capture.MirrorStartParams
import app.device.task.UniversalDeviceControl
import device.DeviceEvent
import device.RemoteDevice

/**
 * Task chosen by kind: 5 starts screen capture on the UI thread once it is prepared, 6 opens a
 * channel on the TV after the running mirror and playback were stopped.
 */
class OooO00o_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> MirrorManager.startCapture(
                second as FragmentActivity,
                third as MirrorDataSink,
                first as MirrorStartParams
            )
            6 -> UniversalDeviceControl.sendRemoteAction(
                second as RemoteDevice,
                DeviceEvent.CommandType.LAUNCH_CHANNEL,
                third
            )
        }
    }
}
