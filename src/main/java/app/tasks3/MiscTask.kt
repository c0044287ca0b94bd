/*
 * Runs one of several unrelated jobs, chosen by the task id given at construction, so a single
 * Runnable type can be posted with different ids. Ids 0 to 6 each make one call or small action.
 * Any other id restarts network service discovery for the raop TCP service type, reusing the
 * shared listener held by AirPlayDeviceManager.
 */
package app.tasks3

import android.os.Process
import android.widget.Toast
import app.ads3.DispatchTask
import app.mirror5.CaptureStatus
import app.mirror5.MirrorManager
import airplay.discovery.AirPlayDeviceManager
import app.util6.MainThreadRunner
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.device.DeviceCacheControl
import com.smaato.sdk.nativead.model.NativeSomaAdRequest
import kotlin.system.exitProcess
import ui.shadow.AppContextHolder

class MiscTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                AirPlayController.runQueued()
            }
            1 -> {
                val localizedString = UniversalApplication.InstanceAccessor.getInstance()
                    .getLocalizedString(R.string.string_rotate_fialed)
                // Throttles the toast to one per 2000 ms. For example, if the last toast was at
                // 10,000 ms, a call at 11,500 is skipped and a call at 12,000 shows it and resets
                // the timestamp.
                if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000) {
                    AppContextHolder.lastToastTime = System.currentTimeMillis()
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(AppContextHolder.appContext, localizedString, 0).show()
                }
            }
            2 -> {
                DeviceCacheControl.runClearAll()
            }
            3 -> {
                // Kills the own process, then exitProcess(0) ends the JVM with status 0.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
            4 -> {
                // Posts a DispatchTask with id 3 to the main thread instead of running it on this
                // thread.
                MainThreadRunner.runOnMainThread(DispatchTask(3))
            }
            5 -> {
                NativeSomaAdRequest.OooO0O0()
            }
            6 -> {
                MirrorManager.emitStatus(CaptureStatus.MIRRORING)
            }
            else -> {
                val isInitialized = AirPlayDeviceManager.isInitialized
                val discoveryListener = AirPlayDeviceManager.discoveryListener
                if (isInitialized) {
                    // NsdManager throws IllegalArgumentException when asked to stop a listener
                    // that is not registered. It is swallowed so the restart can go on.
                    try {
                        val manager = AirPlayDeviceManager.nsdManager
                        if (manager != null) {
                            manager.stopServiceDiscovery(discoveryListener)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                AirPlayDeviceManager.isInitialized = true
                var attempt = 0
                // Makes up to 10 attempts, 500 ms apart, to start discovery, which blocks this
                // thread for about 5 s at most. Protocol 1 is NsdManager.PROTOCOL_DNS_SD. A null
                // manager still breaks out after the first pass.
                while (attempt < 10) {
                    try {
                        val manager = AirPlayDeviceManager.nsdManager
                        if (manager != null) {
                            manager.discoverServices("_raop._tcp.", 1, discoveryListener)
                        }
                        break
                    } catch (e: Exception) {
                        Thread.sleep(500)
                        attempt++
                    }
                }
            }
        }
    }
}
