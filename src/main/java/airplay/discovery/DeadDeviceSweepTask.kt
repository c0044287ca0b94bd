/*
 * Runs on the Timer started by startSearch every 10 s. It removes devices whose lastSeen is
 * negative or older than 60 s and tells listeners about each device removed. It then posts
 * sweepRunnable, which repeats the same sweep on the manager's handler thread.
 */
package airplay.discovery

import java.util.TimerTask

internal class DeadDeviceSweepTask : TimerTask() {
    override fun run() {
        val deadDeviceList: MutableList<AirPlayDevice> = arrayListOf()
        val deadline = System.currentTimeMillis() - 60000

        AirPlayDeviceManager.devicesById.forEach { (_, device) ->
            if (device.lastSeen < 0 || device.lastSeen < deadline) {
                deadDeviceList.add(device)
            }
        }

        log("nsdSearchTimer deadDeviceList= $deadDeviceList")

        for (deadDevice in deadDeviceList) {
            if (AirPlayDeviceManager.devicesById.remove(deadDevice.deviceId) != null) {
                for (listener in AirPlayDeviceManager.listeners) {
                    listener.onDeviceRemoved(deadDevice.deviceId)
                }
            }
        }

        // Removing before posting keeps at most one copy of the runnable queued on the handler.
        AirPlayDeviceManager.handler?.removeCallbacks(AirPlayDeviceManager.sweepRunnable)
        AirPlayDeviceManager.handler?.post(AirPlayDeviceManager.sweepRunnable)
    }
}
