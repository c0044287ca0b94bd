/*
 * Passes LiveData changes into the ad views of four screens, and mode picks the screen: 0 is the
 * cast video screen, 1 the infrared test screen, 2 the media browse screen, and any other value
 * the remote mode picker. Each branch casts the shared target to its own activity type, so a mode
 * that does not match the target throws ClassCastException. In modes 1 and 2, a non-null ad goes
 * through these steps: it is logged to both analytics sinks, its loading animation is stopped, its
 * install button is enabled and labelled, its assets are bound into the NativeAdView, and its
 * impression is reported to NativeAdTracker.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ads3.NativeAdTracker
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.InfraredTestActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import remote.market.analytics.AnalyticsManager

// `mode` selects which screen this observer serves.
class AdEventObserver(val target: BindingAdActivity<*>, val mode: Int) : Observer<Any?> {

    /**
     * Mode 0 and the fallback ignore argVal. Modes 1 and 2 first cast it to NativeAd?, so a value
     * of any other type throws before any view is touched.
     */
    override fun onChanged(argVal: Any?) {
        when (mode) {
            0 -> {
                (target as CastVideoActivity).updateAdVisibility()
                // Banner sizing and the switch to the CAST_VIDEO placement happen only while the
                // network is ready. The updateAdVisibility call above runs either way.
                if (UniversalDeviceControl.isNetworkReady()) {
                    target.adjustBannerAdSize()
                    NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.CAST_VIDEO)
                }
            }
            1 -> {
                val v = argVal as NativeAd?
                val activity = target as InfraredTestActivity
                activity.updateAdLayout()
                // For a null ad, only the updateAdLayout call above takes effect: nothing is
                // logged, bound or tracked.
                if (v != null){
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("native_ir_test_user_trigger", bundle)
                    EventLogger.logEvent(bundle, "native_ir_test_user_trigger")
                    // Both orientations' loading animations are stopped and both install buttons
                    // are enabled and labelled, because the layout is chosen only below, from the
                    // media aspect ratio.
                    activity.binding.loadingWrapper.stopAnimation()
                    activity.binding.loadingWrapperLandscape.stopAnimation()
                    activity.binding.nativeActionBg.isEnabled = true
                    activity.binding.nativeAction.isEnabled = true
                    activity.binding.nativeAction.text = activity.getString(R.string.string_install)
                    activity.binding.nativeActionLandscapeBg.isEnabled = true
                    activity.binding.nativeActionLandscape.isEnabled = true
                    activity.binding.nativeActionLandscape.text = activity.getString(R.string.string_install)
                    // Missing media content counts as 0.0 and falls to portrait. A 16:9 video
                    // (about 1.78) and a square image (1.0) count as landscape, and a 3:4 image
                    // (0.75) counts as portrait.
                    val isLandscapeAd = (v.mediaContent?.aspectRatio ?: 0.0f) >= 1.0f
                    activity.binding.tvAdLandscape.isVisible = isLandscapeAd
                    // When an ad may show, exactly one of the two loading wrappers
                    // is visible; when it is false, both are hidden.
                    activity.binding.loadingWrapper.isVisible =
                        NativeAdTracker.canShow(NativeAdTracker.AdPlacement.INFRARED_TEST, NativeAdTracker.placementId(NativeAdTracker.AdPlacement.INFRARED_TEST)) && !isLandscapeAd
                    activity.binding.loadingWrapperLandscape.isVisible =
                        NativeAdTracker.canShow(NativeAdTracker.AdPlacement.INFRARED_TEST, NativeAdTracker.placementId(NativeAdTracker.AdPlacement.INFRARED_TEST)) && isLandscapeAd

                    // One NativeAdView serves both orientations; only the child views registered
                    // into it differ.
                    val adView: NativeAdView = activity.binding.nativeAdView
                    val iconView = if (isLandscapeAd)
                        activity.binding.adIconLandscape
                    else
                        activity.binding.adIcon

                    // A BitmapDrawable is shown only if its bitmap exists and is not recycled,
                    // since a recycled bitmap cannot be drawn. Any other drawable is shown as it
                    // is. In the remaining cases the icon view is cleared and unregistered, so the
                    // ad view has no icon asset.
                    val cur = v.icon?.drawable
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
                    // The landscape branch binds media, headline and call-to-action. The portrait
                    // branch also binds the body text. In both, setNativeAd comes only after every
                    // asset view has been assigned.
                    if (isLandscapeAd) {
                        activity.binding.mediaViewLandscape.setMediaContent(v.mediaContent)
                        activity.binding.nativeTitleLandscape.text = v.headline
                        adView.headlineView =  activity.binding.nativeTitleLandscape
                        adView.callToActionView = activity.binding.nativeActionLandscape
                        adView.mediaView = activity.binding.mediaViewLandscape
                        adView.setNativeAd(v)
                    } else {
                        activity.binding.mediaView.setMediaContent(v.mediaContent)
                        activity.binding.nativeTitle.text = v.headline
                        adView.headlineView =  activity.binding.nativeTitle
                        activity.binding.nativeContent.text = v.body
                        adView.bodyView =  activity.binding.nativeContent
                        adView.callToActionView = activity.binding.nativeAction
                        adView.mediaView = activity.binding.mediaView
                        adView.setNativeAd(v)
                    }
                    // An impression is reported on every non-null emission, so emitting the same
                    // ad again reports it again.
                    NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.INFRARED_TEST, v)
                }
            }
            2 -> {
                val v = argVal as NativeAd?
                val activity = target as MediaBrowseActivity
                activity.updateAds()
                if (v != null){
                    // The event name comes from the class-level isPhotoMode flag, read at the
                    // moment of emission.
                    val eventName = if (MediaBrowseActivity.isPhotoMode)
                        "native_cast_photo_user_trigger"
                    else
                        "native_cast_video_user_trigger"
                    val bundle = Bundle()
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventLogger.logEvent(bundle, eventName)
                    // This screen has a single layout: one loading wrapper and one install button.
                    // Only the icon, headline and call-to-action are registered; there is no media
                    // view or body.
                    activity.binding.nativeWrapper.stopAnimation()
                    val adView: NativeAdView = activity.binding.nativeAdView
                    activity.binding.nativeAction.isEnabled = true
                    activity.binding.nativeActionBg.isEnabled = true
                    activity.binding.nativeAction.text = activity.getString(R.string.string_install)

                    val cur = v.icon?.drawable
                    val iconView: ImageView = activity.binding.nativeIcon
                    // This follows the same icon rule as the infrared branch: a missing or
                    // recycled bitmap counts as no icon.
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
                    activity.binding.nativeTitle.text = v.headline
                    adView.headlineView =  activity.binding.nativeTitle
                    adView.callToActionView = activity.binding.nativeAction
                    activity.binding.nativeAdView.setNativeAd(v)
                    // The placement is ALBUM_IMAGE when the view model's includeZeroDuration is
                    // true, and ALBUM_VIDEO otherwise.
                    NativeAdTracker.trackImpression(if (activity.viewModel.includeZeroDuration)
                        NativeAdTracker.AdPlacement.ALBUM_IMAGE
                    else
                        NativeAdTracker.AdPlacement.ALBUM_VIDEO, v)
                }
            }
            else -> {
                (target as SelectRemoteModeActivity).updateRightImage()
                // This fallback takes every other mode value, negatives included, and ignores the
                // emitted value.
                target.updateAdVisibility(false)
            }
        }
    }
}
