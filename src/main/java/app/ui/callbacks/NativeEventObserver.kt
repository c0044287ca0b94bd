/*
 * Turns observer emissions into UI updates for the screen passed as target, with the kind fixed at
 * construction deciding how both target and value are cast. Kind 0 bumps the RateUtils stage and
 * may show a rating dialog. Kind 1 maps ConnectError events to toasts or a replacement error
 * dialog kept on the activity. Kinds 2 and 3 bind a freshly loaded NativeAd into the fragment's
 * binding views, log a trigger event and enable the install action. The last branch asks the
 * activity to refresh itself. Casts are unchecked, so pairing a kind with the wrong target or
 * value type throws ClassCastException.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import device.ConnectError
import device.DeviceEvent2
import device.RemoteDevice
import app.ui2.UniversalNotifyDialog as ConnectErrorDialog
import app.eventlog.EventLogger
import app.ads3.ActionTracker
import app.ads3.NativeAdTracker
import app.consent.RateUtils
import brand.DeviceBrand
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.google.android.gms.ads.nativead.NativeAd
import remote.market.analytics.AnalyticsManager

/**
 * Observer shared by several screens; [kind] selects the handler:
 *
 *   0 cast video success tick (CastVideoActivity)
 *   1 connection error events (ConnectActivity)
 *   2 native ad loaded on the mirroring tab (MirrorFragment)
 *   3 native ad loaded on the wifi remote (RemoteFragment)
 *   else infrared test tick (InfraredRemoteTestActivity)
 */
class NativeEventObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The emitted value is ignored; each emission adds one to the stage kept in
                // RateUtils.
                RateUtils.customRateStage++
                if (RateUtils.canShowRate("TRIGGER_PLACE_CAST")) {
                    // The stage is raised before the check, so the check already includes this
                    // tick.
                    RateUtils.showCustomRateDialog(target as CastVideoActivity, "TRIGGER_PLACE_CAST")
                }
                // Reported on every tick, whether or not the dialog was shown.
                ActionTracker.track(ActionTracker.ActionType.FIRST_CAST_VIDEO, null, 6)
            }
            1 -> {
                // Expects a DeviceEvent2 whose value is the ConnectError and whose payload may be
                // the device; any other value type throws ClassCastException.
                val event = value as DeviceEvent2
                val activity = target as ConnectActivity
                val errorType = event.value
                val payload = event.payload
                // Payloads that are not a RemoteDevice always fall back to the toast.
                if (errorType == ConnectError.CONNECT_FAILED) {
                    if (payload is RemoteDevice) {
                        // brands at ordinals 1 and 13 get the detailed failure dialog
                        val ordinal = payload.brand.ordinal
                        if (ordinal != 1 && ordinal != 13) {
                            ConnectActivity.showErrorToast()
                        } else {
                            activity.showNoticeDialog()
                        }
                    } else {
                        ConnectActivity.showErrorToast()
                    }
                } else if (errorType == ConnectError.PIN_VERITY_FAILED) {
                    // Both open dialogs are dismissed before the toast, but the fields keep their
                    // references, unlike the branch below, which nulls connectErrorDialog.
                    activity.connectErrorDialog?.dismiss()
                    activity.pairDialog?.dismiss()
                    ConnectActivity.showErrorToast()
                } else if ((errorType == ConnectError.BLOCKED || errorType == ConnectError.TOO_MANY_PAIRED_DEVICES) &&
                    payload is RemoteDevice
                ) {
                    // Reached only for BLOCKED or TOO_MANY_PAIRED_DEVICES with a RemoteDevice
                    // payload; any other error type, or these with another payload, shows nothing.
                    val brand = payload.brand
                    // Any earlier error dialog is dismissed and dropped first, so a repeated error
                    // replaces the shown dialog instead of stacking a second one.
                    activity.connectErrorDialog?.dismiss()
                    activity.connectErrorDialog = null
                    val dialog = ConnectErrorDialog()
                    activity.connectErrorDialog = dialog
                    // Four outcomes: VIZIO with BLOCKED gives 5 and VIZIO with too many paired
                    // devices gives 6, while any other brand gives 8 for BLOCKED and 7 otherwise.
                    dialog.dialogType = if (brand == DeviceBrand.VIZIO) {
                        if (errorType == ConnectError.BLOCKED) 5 else 6
                    } else {
                        if (errorType == ConnectError.BLOCKED) 8 else 7
                    }
                    // The tag embeds the error type, so BLOCKED and TOO_MANY_PAIRED_DEVICES
                    // dialogs are added under different tags.
                    dialog.show(activity.supportFragmentManager, "vizioConnectErrorDialog : $errorType")
                }
            }
            2 -> {
                val ad = value as NativeAd?
                val fragment = target as MirrorFragment
                // Emissions that arrive when the fragment has not requested an ad are ignored
                // entirely; once it has, loading stops even if the ad is null.
                if (fragment.isNativeRequested) {
                    fragment.stopNativeLoading()
                    if (ad != null) {
                        // One empty bundle is shared by both loggers, which record the same event
                        // name.
                        val bundle = Bundle()
                        AnalyticsManager.logEvent("native_tab_mirroring_user_trigger", bundle)
                        EventLogger.logEvent(bundle, "native_tab_mirroring_user_trigger")
                        // Both portrait and landscape controls are stopped and enabled with the
                        // install label, whichever layout is chosen below.
                        fragment.binding?.loadingWrapper?.stopAnimation()
                        fragment.binding?.loadingWrapperLandscape?.stopAnimation()
                        fragment.binding?.nativeActionBg?.isEnabled = true
                        fragment.binding?.nativeAction?.isEnabled = true
                        fragment.binding?.nativeAction?.text = fragment.getString(R.string.string_install)
                        fragment.binding?.nativeActionLandscapeBg?.isEnabled = true
                        fragment.binding?.nativeActionLandscape?.isEnabled = true
                        fragment.binding?.nativeActionLandscape?.text = fragment.getString(R.string.string_install)

                        // A zero aspect ratio, or one of at least 1, counts as landscape: 0, 1.0
                        // and 1.78 give landscape and 0.56 gives portrait. A missing mediaContent
                        // makes both tests false, so it gives portrait.
                        val isLandscape = ad.mediaContent?.aspectRatio == 0f ||
                            (ad.mediaContent?.aspectRatio ?: 0f) >= 1f
                        fragment.binding?.tvAdLandscape?.visibility =
                            if (isLandscape) View.VISIBLE else View.GONE
                        // A wrapper shows only when the view model reports a native view and the
                        // wrapper's orientation matches, so the two wrappers are never visible
                        // together.
                        fragment.binding?.loadingWrapper?.visibility =
                            if (fragment.viewModel.hasNativeView() && !isLandscape) View.VISIBLE else View.GONE
                        fragment.binding?.loadingWrapperLandscape?.visibility =
                            if (fragment.viewModel.hasNativeView() && isLandscape) View.VISIBLE else View.GONE

                        val binding = fragment.binding
                        if (binding != null) {
                            val nativeAdView = binding.nativeAdView
                            // Without a NativeAdView in the binding, nothing is bound and the view
                            // model is not told about the ad.
                            if (nativeAdView != null) {
                                val iconView = if (isLandscape) binding.adIconLandscape else binding.adIcon
                                if (iconView != null) {
                                    val drawable = ad.icon?.drawable
                                    // A BitmapDrawable with a missing or recycled bitmap is
                                    // cleared rather than drawn, and other drawables are used as
                                    // given; no icon at all clears the view and unregisters it.
                                    if (drawable is BitmapDrawable) {
                                        val bitmap = drawable.bitmap
                                        if (bitmap != null && !bitmap.isRecycled) {
                                            iconView.setImageDrawable(drawable)
                                            nativeAdView.setIconView(iconView)
                                        } else {
                                            iconView.setImageDrawable(null)
                                            nativeAdView.setIconView(null)
                                        }
                                    } else if (drawable != null) {
                                        iconView.setImageDrawable(drawable)
                                        nativeAdView.setIconView(iconView)
                                    } else {
                                        iconView.setImageDrawable(null)
                                        nativeAdView.setIconView(null)
                                    }
                                }
                                // Landscape registers the headline, call to action and media but
                                // no body; portrait also fills and registers the body text. In
                                // both, setNativeAd comes after the asset views are registered.
                                if (isLandscape) {
                                    fragment.binding?.mediaViewLandscape?.setMediaContent(ad.mediaContent)
                                    fragment.binding?.nativeTitleLandscape?.text = ad.headline
                                    nativeAdView.setHeadlineView(fragment.binding?.nativeTitleLandscape)
                                    nativeAdView.setCallToActionView(fragment.binding?.nativeActionLandscape)
                                    nativeAdView.setMediaView(fragment.binding?.mediaViewLandscape)
                                    nativeAdView.setNativeAd(ad)
                                } else {
                                    fragment.binding?.mediaView?.setMediaContent(ad.mediaContent)
                                    fragment.binding?.nativeTitle?.text = ad.headline
                                    nativeAdView.setHeadlineView(fragment.binding?.nativeTitle)
                                    fragment.binding?.nativeContent?.text = ad.body
                                    nativeAdView.setBodyView(fragment.binding?.nativeContent)
                                    nativeAdView.setCallToActionView(fragment.binding?.nativeAction)
                                    nativeAdView.setMediaView(fragment.binding?.mediaView)
                                    nativeAdView.setNativeAd(ad)
                                }
                                // The view model hears of the ad only after it has been bound into
                                // a present NativeAdView.
                                fragment.viewModel.onNativeAd(ad)
                            }
                        }
                    }
                }
            }
            3 -> {
                val ad = value as NativeAd?
                val fragment = target as RemoteFragment
                // Unlike kind 2 there is no request check: every emission stops loading, including
                // a null ad.
                fragment.stopNativeLoading()
                if (ad != null) {
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("native_wifi_remote_user_trigger", bundle)
                    EventLogger.logEvent(bundle, "native_wifi_remote_user_trigger")
                    // A single layout is filled here, so there is no orientation choice, and no
                    // media or body view is registered.
                    fragment.binding?.nativeWrapper?.stopAnimation()
                    fragment.binding?.nativeAction?.isEnabled = true
                    fragment.binding?.nativeActionBg?.isEnabled = true
                    fragment.binding?.nativeAction?.text = fragment.getString(R.string.string_install)

                    val binding = fragment.binding
                    if (binding != null) {
                        val nativeAdView = binding.nativeAdView
                        if (nativeAdView != null) {
                            val nativeIcon = binding.nativeIcon
                            if (nativeIcon != null) {
                                // Same icon rule as kind 2: a recycled or missing bitmap, or no
                                // drawable, clears the icon and unregisters it.
                                val drawable = ad.icon?.drawable
                                if (drawable is BitmapDrawable) {
                                    val bitmap = drawable.bitmap
                                    if (bitmap != null && !bitmap.isRecycled) {
                                        nativeIcon.setImageDrawable(drawable)
                                        nativeAdView.setIconView(nativeIcon)
                                    } else {
                                        nativeIcon.setImageDrawable(null)
                                        nativeAdView.setIconView(null)
                                    }
                                } else if (drawable != null) {
                                    nativeIcon.setImageDrawable(drawable)
                                    nativeAdView.setIconView(nativeIcon)
                                } else {
                                    nativeIcon.setImageDrawable(null)
                                    nativeAdView.setIconView(null)
                                }
                            }
                            fragment.binding?.nativeTitle?.text = ad.headline
                            nativeAdView.setHeadlineView(fragment.binding?.nativeTitle)
                            nativeAdView.setCallToActionView(fragment.binding?.nativeAction)
                            fragment.binding?.nativeAdView?.setNativeAd(ad)
                            // The impression is tracked after binding and only when a NativeAdView
                            // exists; a null ad or a missing view records nothing.
                            NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.WIFI_REMOTE, ad)
                        }
                    }
                }
            }
            else -> {
                // The emitted value is not read; each emission refreshes the pro icon, the ad
                // visibility and the test status, in that order.
                val activity = target as InfraredRemoteTestActivity
                activity.updateProIcon()
                activity.updateAdVisibility()
                activity.updateTestStatus()
            }
        }
    }
}
