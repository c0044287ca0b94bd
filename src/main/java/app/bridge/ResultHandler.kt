package app.bridge

import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import app.capture.CaptureState
import app.capture.MirrorManager
import app.capture.OverlayKeepAlive

/**
 * Result of the overlay (SYSTEM_ALERT_WINDOW) settings screen opened from [activity] (kind 8):
 * the result itself is not used; while mirroring runs and the overlay may be drawn, the overlay
 * keep-alive is shown.
 */
class ResultHandler(@JvmField val activity: FragmentActivity, @JvmField val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (CaptureState.IDLE != MirrorManager.state && Settings.canDrawOverlays(activity)) {
            OverlayKeepAlive.show(activity.applicationContext)
        }
    }
}
