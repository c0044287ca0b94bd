package app.bridge

import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import app.capture.CaptureState
import app.capture.MirrorManager
import app.capture.OverlayKeepAlive

/**
 * Result of the overlay (SYSTEM_ALERT_WINDOW) permission request made from [activity] (kind 8):
 * the answer itself is not used; while mirroring runs and the overlay may be drawn, the overlay
 * keep-alive is shown.
 */
class ResultHandler(@JvmField val activity: FragmentActivity, @JvmField val kind: Int) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (CaptureState.IDLE != MirrorManager.state && Settings.canDrawOverlays(activity)) {
            OverlayKeepAlive.show(activity.applicationContext)
        }
    }
}
