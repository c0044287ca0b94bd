package androidx.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.firetv2.FireTvDeviceInfo
import app.infrared.load.DeviceManager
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
                dialog.binding?.ivStar3?.animateScale(1.0f, 1.2f, 200L, object : AnimatorListenerAdapter() {
                    // The star settles back from 1.2 to 1.0 as the other stars do.
                    override fun onAnimationEnd(animation: Animator) {
                        dialog.binding?.ivStar3?.animateScale(1.2f, 1.0f, 200L, null)
                    }
                })
            }
            19 -> DeviceManager.removeDevice((target as FireTvDeviceInfo).identity.deviceId)
        }
    }
}
