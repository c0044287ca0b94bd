/*
 * Handles taps on the cast player, switching on the kind given at construction. Kind 0 gates on a
 * feature check, animates the tapped view and sends one volume-down step to the cast backend that
 * owns the current session in the shared SessionRegistry. Any other kind disables the stop button,
 * logs and stops the current playback through that registry, then schedules delayed follow-up
 * work.
 */
package app.ui.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View
import app.actions.CastHelper
import app.cast.ChromecastManager
import app.cast.VolumeDownTask
import app.cast.session.CastSessionManager
import app.cast.setup.SessionRegistry
import device.ConnectionState
import device.RemoteDevice
import app.dispatch.BackgroundTask
import app.consent.DeviceFeatureHelper
import app.infrared.load.DeviceManager
import app.util6.MainThreadRunner
import app.util6.animateScale
import brand.DeviceBrand
import com.dalvevan.universal.remote.databinding.ActivityCastVideoBinding
import com.dalvevan.universal.remote.ui.CastVideoActivity

/**
 * Click handler for the cast player; [kind] 0 is the volume button, anything else stops casting.
 */
class CastVideoClickListener(
    @JvmField val activity: CastVideoActivity,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = activity
        when (kind) {
            0 -> {
                val supportFragmentManager = activity.supportFragmentManager
                // When the check fails nothing else happens, not even the scale animation.
                if (DeviceFeatureHelper.checkFeatureSupported(activity, supportFragmentManager, "CastVideo", true, false)) {
                    v.animateScale(1f, 1.3f, 100L, ViewAnimatorListener(v, 0))
                    // With no cast state the tap only animates: no event is reported and no volume
                    // step is sent.
                    if (activity.viewModel.getCastState() != null) {
                        CastVideoActivity.reportCastEvent("cast_video_player_volume")
                        val registry = SessionRegistry.sessions
                        if (registry.getCurrentSession() != null) {
                            // Assumes the registry holds a source id whenever it has a current
                            // session; the !! throws a NullPointerException otherwise.
                            val sourceId = registry.currentSourceId!!
                            // One volume step down on whichever backend holds the session: a
                            // Chromecast session through VolumeDownTask mode 0 (-0.01), a Connect
                            // SDK session through its device's volume control.
                            if (ChromecastManager.sessionsById.containsKey(sourceId)) {
                                MainThreadRunner.runOnMainThread(VolumeDownTask(sourceId, 0))
                            } else {
                                CastSessionManager.sessionsById[sourceId]?.volumeControl?.volumeDown(null)
                            }
                        }
                    }
                }
            }

            else -> {
                (activity.binding as ActivityCastVideoBinding).stopCast.isEnabled = false
                CastVideoActivity.reportCastEvent("cast_video_player_stop")
                val registry = SessionRegistry.sessions
                // Read before stopPlayback is called, so the end log gets the item that was
                // playing; with nothing playing, no end event is logged.
                val mediaItem = registry.getCurrentMediaItem()
                if (mediaItem != null) {
                    CastHelper.logCastEnd(mediaItem)
                }
                registry.stopPlayback(true)
                // Only the first connected device is checked, and it is cast to RemoteDevice
                // unchecked, so another type would throw ClassCastException.
                val connectedDevices = DeviceManager.getDevices(ConnectionState.CONNECTED)
                if (connectedDevices.isNotEmpty()) {
                    val device = connectedDevices[0] as RemoteDevice
                    if (device.brand == DeviceBrand.ROKU) {
                        val task = BackgroundTask(device, 18)
                        // Delayed 200 ms after the stop request, while the runnable below waits
                        // 500 ms.
                        MainThreadRunner.mainHandler.postDelayed(task, 200L)
                    }
                }
                // Posted to the main looper 500 ms after the tap, holding a reference to the
                // activity until it runs.
                Handler(Looper.getMainLooper())
                    .postDelayed(com.applovin.impl.mediation.ads.OooO00o_2(activity, 8), 500L)
            }
        }
    }
}
