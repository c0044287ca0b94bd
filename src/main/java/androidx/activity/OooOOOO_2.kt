package androidx.activity

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import app.infrared.load.DeviceManager
import app.ui.callbacks.MirrorAudioPermissionHandler
import app.ui2.RateStar5AnimationListener
import app.ui2.RateUsDialog
import app.util6.animateScale
import app.util6.launchForResult
import com.dalvevan.universal.remote.ui.MirrorActivity
import device.DeviceEvent
import device.DeviceEvent2

/**
 * A task posted for later, chosen by kind: 10 lights the rating dialog's fifth star, 11 asks for
 * the microphone once mirror sound is switched on, 12 hands a device's custom event to the
 * listeners. target has the type the kind casts it to.
 */
class OooOOOO_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as RateUsDialog).let { dialog ->
                dialog.binding?.ivStar5?.isSelected = true
                dialog.binding?.ivStar5?.animateScale(1.0f, 1.2f, 200L, RateStar5AnimationListener(dialog))
            }
            11 -> (target as MirrorActivity).let { activity ->
                // Mirror sound needs the microphone; the handler turns sound on or explains the
                // refusal.
                val handler = MirrorAudioPermissionHandler(activity)
                activity.launchForResult(ActivityResultContracts.RequestPermission(), Manifest.permission.RECORD_AUDIO) { granted ->
                    handler.invoke(granted)
                }
            }
            12 -> (target as DeviceEvent).let { event ->
                DeviceManager.eventDispatcher(DeviceEvent2(DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT, event.action, event.data))
            }
        }
    }
}
