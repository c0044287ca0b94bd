/*
 * Passes LiveData changes into the cast video screen when mode is 0, and into the infrared test
 * screen for any other mode. Mode 0 reads the value as a nullable NativeAd and always refreshes ad
 * visibility. When an ad arrives, it logs the trigger event, stops the loading animation, enables
 * the install button, binds the icon, headline and call-to-action into the NativeAdView, and
 * reports the impression for CAST_VIDEO. The other mode ignores the value, updates the test
 * screen's ad layout and, only while the network is ready, makes that screen's placement current.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.ads3.NativeAdTracker
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.InfraredTestActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import remote.market.analytics.AnalyticsManager

// `mode` selects which screen this observer serves.
class CastAdObserver(val target: BindingAdActivity<*>, val mode: Int) : Observer<Any?> {

    override fun onChanged(argVal: Any?) {
        when (mode) {
            0 -> {
                val v = argVal as NativeAd?
                (target as CastVideoActivity).updateAdVisibility()
                // A null ad stops after updateAdVisibility: there is no logging, binding or
                // impression.
                if (v != null) {
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("native_video_player_user_trigger", bundle)
                    EventLogger.logEvent(bundle, "native_video_player_user_trigger")
                    target.binding.nativeWrapper.stopAnimation()
                    val adView: NativeAdView = target.binding.nativeAdView
                    target.binding.nativeAction.isEnabled = true
                    target.binding.nativeActionBg.isEnabled = true
                    target.binding.nativeAction.text = target.getString(R.string.string_install)

                    // A BitmapDrawable with a null or recycled bitmap is treated as having no
                    // icon, since a recycled bitmap cannot be drawn. In that case the icon view is
                    // cleared and unregistered from the ad view, the same as when there is no
                    // drawable at all.
                    val cur = v.icon?.drawable
                    val iconView: ImageView = target.binding.nativeIcon
                    if (cur != null && cur is BitmapDrawable) {
                        val bitmap = cur.bitmap
                        if (bitmap != null && !bitmap.isRecycled) {
                            iconView.setImageDrawable(cur)
                            adView.iconView = iconView
                        } else {
                            iconView.setImageDrawable(null)
                            adView.iconView = null
                        }
                    } else if (cur != null) {
                        iconView.setImageDrawable(cur)
                        adView.iconView = iconView
                    } else {
                        iconView.setImageDrawable(null)
                        adView.iconView = null
                    }
                    target.binding.nativeTitle.text = v.headline
                    adView.headlineView = target.binding.nativeTitle
                    adView.callToActionView = target.binding.nativeAction
                    // setNativeAd comes after the icon, headline and call-to-action views are
                    // assigned. The impression is then reported on every non-null emission,
                    // including repeats of the same ad.
                    target.binding.nativeAdView.setNativeAd(v)
                    NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.CAST_VIDEO, v)
                }
            }
            else -> {
                (target as InfraredTestActivity).updateAdLayout()

                if (UniversalDeviceControl.isNetworkReady()) {
                    // The test screen's placement is made current, which loads its ad when none
                    // is waiting (as its view model's loadNativeAd does).
                    NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.INFRARED_TEST)
                }
            }
        }
    }
}
