package androidx.activity

import app.firetv2.FireTvDeviceInfo
import app.infrared.load.DeviceManager
import app.ui2.PulseAnimatorListener
import app.ui2.RateUsDialog
import app.util6.animateScale

/**
 * A task posted for later, chosen by kind: 17 lights the rating dialog's third star, 19 drops a
 * Fire TV that left the network from the device list. target has the type the kind casts it to.
 */
class OooOO0o_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (target as RateUsDialog).let { dialog ->
                dialog.binding?.ivStar3?.isSelected = true
                dialog.binding?.ivStar3?.animateScale(1.0f, 1.2f, 200L, PulseAnimatorListener(dialog, 0))
            }
            19 -> DeviceManager.removeDevice((target as FireTvDeviceInfo).identity.deviceId)
        }
    }
}
