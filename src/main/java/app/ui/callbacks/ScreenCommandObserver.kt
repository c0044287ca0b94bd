/*
 * Sends each LiveData change to one of four screens, picked by the constructor's type code: 0 for
 * CastImageActivity, 1 for CastVideoActivity, 2 for FragmentChannel and any other value for
 * MirrorActivity. Each branch casts the emitted value and the stored screen to the types it
 * expects and then calls that screen's refresh methods. A type code that does not match the screen
 * instance or the LiveData value type throws ClassCastException on the first change. The image and
 * mirror branches also reset an ad placement in NativeAdTracker, but only while
 * UniversalDeviceControl reports the network ready.
 */
package app.ui.callbacks

import app.device.task.UniversalDeviceControl
import androidx.lifecycle.Observer
import app.ads3.NativeAdTracker
import device.DeviceEvent2
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.MirrorActivity

// type selects which screen this observer serves
class ScreenCommandObserver(private val screen: Any?, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {

        when (type) {
            0 -> {
                // Type 0 takes DeviceEvent2 while every other branch takes Long; all these casts
                // are non-nullable, so a null emission throws in any branch.
                val flag = value as DeviceEvent2
                val viewMap = CastImageActivity.itemViews
                val activity = screen as CastImageActivity
                activity.loadAds()
                // The banner is resized and the CAST_IMAGE placement reset only when the network is
                // ready. loadAds runs on every event.
                if (activity.viewModel.let { UniversalDeviceControl.isNetworkReady() }) {
                    activity.resizeBannerAd()
                    activity.viewModel.let { NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.CAST_IMAGE) }
                }
            }
            1 -> {
                val flag = value as Long
                val callback = CastVideoActivity.onDestroyCallback
                val activity = screen as CastVideoActivity
                activity.updateAdVisibility()
                activity.adjustBannerAdSize()
            }
            2 -> {
                val flag = value as Long
                val fragment = screen as FragmentChannel
                fragment.updateRightImage()
                fragment.updateViewVisibility()
            }
            else -> {
                val flag = value as Long
                val activity = screen as MirrorActivity
                activity.updateStartMirrorLayout()
                // Unlike type 0, no banner is resized here; the layout update runs on every event
                // and only the MIRRORING placement reset waits for the network.
                if (activity.viewModel.let { UniversalDeviceControl.isNetworkReady() }) {
                    activity.viewModel.let { NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.MIRRORING) }
                }
            }
        }
    }
}
