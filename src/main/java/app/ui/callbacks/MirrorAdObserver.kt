/*
 * Observes two mirror-screen streams, and kind picks the branch. Kind 0 receives device events
 * and, only on CONNECTED or DISCONNECTED, refreshes the activity's cast device and mirror state.
 * Any other kind receives a native ad and first refreshes the start-mirror layout. For a non-null
 * ad it then logs a trigger event, stops both loading animations and enables both install buttons.
 * It picks a landscape or portrait layout from the media aspect ratio, binds the matching views
 * into the shared NativeAdView and records an impression with NativeAdTracker.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.Observer
import app.ads3.NativeAdTracker
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.mirror2.MirrorManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.google.android.gms.ads.nativead.NativeAd
import device.ConnectionState
import device.DeviceEvent2
import remote.market.analytics.AnalyticsManager

class MirrorAdObserver(
    private val activity: MirrorActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(param: Any?) {
        when (kind) {
            0 -> {
                // The value must be a DeviceEvent2; any other type makes this cast throw.
                val state = param as DeviceEvent2
                // Other connection states are ignored, so the cast device and mirror state change
                // only on connect or disconnect.
                if (state.value == ConnectionState.CONNECTED || state.value == ConnectionState.DISCONNECTED) {
                    val viewModel = activity.viewModel
                    activity.castDevice = UniversalDeviceControl.getConnectedDevice()
                    val viewModel2 = activity.viewModel
                    activity.updateMirrorState(MirrorManager.getConnectionState())
                }
            }
            else -> {
                // A null ad still refreshes the start-mirror layout below but skips all binding.
                val ad = param as NativeAd?
                activity.updateStartMirrorLayout()
                if (ad != null) {
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("native_screen_mirror_user_trigger", bundle)
                    EventLogger.logEvent(bundle, "native_screen_mirror_user_trigger")
                    (activity.getBinding())
                        .loadingWrapper
                        .stopAnimation()
                    (activity.getBinding()).loadingWrapperLandscape.stopAnimation()
                    (activity.getBinding()).nativeActionBg.setEnabled(true)
                    (activity.getBinding()).nativeAction.setEnabled(true)
                    (activity.getBinding())
                        .nativeAction
                        .setText(activity.getString(R.string.string_install))
                    (activity.getBinding())
                        .nativeActionLandscapeBg
                        .setEnabled(true)
                    (activity.getBinding()).nativeActionLandscape.setEnabled(true)
                    (activity.getBinding())
                        .nativeActionLandscape
                        .setText(activity.getString(R.string.string_install))
                    val mediaContent = ad.getMediaContent()
                    val mediaContentAspectRatio = mediaContent?.getAspectRatio()
                    // n selects the landscape layout. It is true when there is no media content or
                    // when its aspect ratio is at least 1. Example: 16:9 media gives about 1.78,
                    // so landscape; 9:16 gives 0.5625, so portrait; a square 1.0 counts as
                    // landscape.
                    val n = mediaContentAspectRatio == null || (ad.getMediaContent()?.getAspectRatio() ?: 0.0f) >= 1.0f
                    (activity.getBinding())
                        .tvAdLandscape
                        .setVisibility(if (n) 0 else 8)
                    // 0 and 8 are View.VISIBLE and View.GONE. The portrait loading wrapper is
                    // shown only when the MIRRORING placement may show and the layout is portrait.
                    val loadingWrapper = (activity.getBinding()).loadingWrapper
                    activity.viewModel
                    loadingWrapper.setVisibility(
                        if (NativeAdTracker.canShow(
                                NativeAdTracker.AdPlacement.MIRRORING,
                                "MIRRORING-view"
                            ) && !n
                        ) {
                            0
                        } else {
                            8
                        }
                    )
                    // The landscape wrapper is the mirror case: it is visible only when the
                    // placement may show and the layout is landscape. So at most one wrapper is
                    // visible, and both are gone when canShow is false.
                    val loadingWrapperLandscape = (activity.getBinding()).loadingWrapperLandscape
                    activity.viewModel
                    loadingWrapperLandscape.setVisibility(
                        if (!NativeAdTracker.canShow(
                                NativeAdTracker.AdPlacement.MIRRORING,
                                "MIRRORING-view"
                            ) || !n
                        ) 8 else 0
                    )
                    val nativeAdView = (activity.getBinding()).nativeAdView
                    // The icon view comes from the chosen layout, so the icon sits beside the
                    // matching title and button.
                    val adIcon =
                        if (n) (activity.getBinding()).adIconLandscape else (activity.getBinding()).adIcon
                    val icon = ad.getIcon()
                    var drawable: Drawable? = null
                    if (icon != null) {
                        drawable = icon.getDrawable()
                    }
                    // A bitmap icon is used only while its bitmap exists and is not recycled.
                    // Otherwise, as with a missing drawable, the icon is cleared and unregistered.
                    if (drawable is BitmapDrawable) {
                        val bitmap = (drawable as BitmapDrawable).getBitmap()
                        if (bitmap != null && !bitmap.isRecycled) {
                            adIcon.setImageDrawable(drawable)
                            nativeAdView.setIconView(adIcon)
                        } else {
                            adIcon.setImageDrawable(null)
                            nativeAdView.setIconView(null)
                        }
                    } else if (drawable != null) {
                        adIcon.setImageDrawable(drawable)
                        nativeAdView.setIconView(adIcon)
                    } else {
                        adIcon.setImageDrawable(null)
                        nativeAdView.setIconView(null)
                    }
                    // Both branches register the media, headline and call-to-action views before
                    // setNativeAd; only the portrait branch also fills and registers the body
                    // text.
                    if (n) {
                        (activity.getBinding())
                            .mediaViewLandscape
                            .setMediaContent(ad.getMediaContent())
                        (activity.getBinding()).nativeAdView.setMediaView(
                            (activity.getBinding()).mediaViewLandscape
                        )
                        (activity.getBinding())
                            .nativeTitleLandscape
                            .setText(ad.getHeadline())
                        nativeAdView.setHeadlineView((activity.getBinding()).nativeTitleLandscape)
                        nativeAdView.setCallToActionView((activity.getBinding()).nativeActionLandscape)
                        nativeAdView.setNativeAd(ad)
                    } else {
                        (activity.getBinding())
                            .mediaView
                            .setMediaContent(ad.getMediaContent())
                        (activity.getBinding()).nativeAdView.setMediaView(
                            (activity.getBinding()).mediaView
                        )
                        (activity.getBinding()).nativeTitle.setText(ad.getHeadline())
                        nativeAdView.setHeadlineView((activity.getBinding()).nativeTitle)
                        (activity.getBinding()).nativeContent.setText(ad.getBody())
                        nativeAdView.setBodyView((activity.getBinding()).nativeContent)
                        nativeAdView.setCallToActionView((activity.getBinding()).nativeAction)
                        nativeAdView.setNativeAd(ad)
                    }
                    activity.viewModel
                    // The impression is recorded for every non-null ad, whether or not canShow let
                    // either wrapper become visible.
                    NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.MIRRORING, ad)
                }
            }
        }
    }
}
