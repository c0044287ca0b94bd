/*
 * Observes two activity streams, and kind picks the branch. Kind 0 reacts to a Long update by
 * refreshing the ad layout, the banner and the pro icon. Any other kind binds a delivered native
 * ad into the activity's views. For a non-null ad it logs a trigger event, stops the loading
 * animation, enables the install button, fills the icon and headline, registers those views on the
 * NativeAdView, then hands the ad to the view model.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.Observer
import app.eventlog.EventLogger
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.IRRemoteActivity
import com.google.android.gms.ads.nativead.NativeAd
import remote.market.analytics.AnalyticsManager

class IrRemoteAdObserver(
    private val activity: IRRemoteActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(param: Any?) {
        when (kind) {
            0 -> {
                val value = param as Long
                // These three refreshes run in this order on every emission, whatever the Long
                // value is.
                activity.updateAdLayout()
                activity.loadBannerAd()
                activity.updateProIcon()
            }
            else -> {
                val ad = param as NativeAd?
                activity.updateAdLayout()
                // The layout refresh above runs even for a null ad; only a non-null ad is bound.
                if (ad != null) {
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("native_ir_remote_user_trigger", bundle)
                    EventLogger.logEvent(bundle, "native_ir_remote_user_trigger")
                    (activity.getBinding())
                        .nativeWrapper
                        .stopAnimation()
                    (activity.getBinding()).nativeAction.setEnabled(true)
                    (activity.getBinding()).nativeActionBg.setEnabled(true)
                    (activity.getBinding())
                        .nativeAction
                        .setText(activity.getString(R.string.string_install))
                    val adView = (activity.getBinding()).nativeAdView
                    val iconView = (activity.getBinding()).nativeIcon
                    val icon = ad.getIcon()
                    var drawable: Drawable? = null
                    if (icon != null) {
                        drawable = icon.getDrawable()
                    }
                    // A BitmapDrawable is shown only if its bitmap exists and is not recycled,
                    // because drawing a recycled bitmap throws. Otherwise the icon view is cleared
                    // and unregistered, so no stale icon remains.
                    if (drawable is BitmapDrawable) {
                        val bitmap = (drawable as BitmapDrawable).getBitmap()
                        if (bitmap != null && !bitmap.isRecycled) {
                            iconView.setImageDrawable(drawable)
                            adView.setIconView(iconView)
                        } else {
                            iconView.setImageDrawable(null)
                            adView.setIconView(null)
                        }
                    } else if (drawable != null) {
                        iconView.setImageDrawable(drawable)
                        adView.setIconView(iconView)
                    } else {
                        iconView.setImageDrawable(null)
                        adView.setIconView(null)
                    }
                    (activity.getBinding()).nativeTitle.setText(ad.getHeadline())
                    // The headline and call-to-action views are registered on the NativeAdView
                    // before setNativeAd is called with the ad.
                    adView.setHeadlineView((activity.getBinding()).nativeTitle)
                    adView.setCallToActionView((activity.getBinding()).nativeAction)
                    (activity.getBinding()).nativeAdView.setNativeAd(ad)
                    val viewModel =
                        activity.viewModel
                    viewModel.onNativeAd(ad)
                }
            }
        }
    }
}
