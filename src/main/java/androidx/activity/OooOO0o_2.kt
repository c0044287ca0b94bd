package androidx.activity

import app.firetv2.FireTvDeviceInfo
import app.infrared.load.DeviceManager
import app.ui2.PulseAnimatorListener
import app.ui2.RateUsDialog
import app.util6.animateScale
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import java.io.File

/**
 * A task posted for later, chosen by kind: 15 readies the HLS mirror's folder in the app's cache
 * (target is the context), 17 lights the rating dialog's third star, 19 drops a
 * Fire TV that left the network from the device list. target has the type the kind casts it to.
 */
class OooOO0o_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> M3U8MirrorManager.currentUrl = File((target as android.content.Context).cacheDir, "m3u8")
                .also { M3U8MirrorManager.deleteRecursively(it); it.mkdirs() }.absolutePath
            17 -> (target as RateUsDialog).let { dialog ->
                dialog.binding?.ivStar3?.isSelected = true
                dialog.binding?.ivStar3?.animateScale(1.0f, 1.2f, 200L, PulseAnimatorListener(dialog, 0))
            }
            19 -> DeviceManager.removeDevice((target as FireTvDeviceInfo).identity.deviceId)
        }
    }
}
