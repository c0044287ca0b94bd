/*
 * Acts as a LiveData `Observer` whose `kind` decides which screen the observed value updates. Kind
 * 0 refreshes ad views on a `RemoteFragment`, kind 1 opens pairing dialogs on
 * `OnboardingActivity`, kind 2 binds a `NativeAd` into `SelectRemoteModeActivity`, and any other
 * kind shows or hides subscription entries in `SettingActivity`. For kinds 0 and the last one, the
 * value serves only as a `Long` trigger; its number is never read. `target` and the value are cast
 * unchecked to the types that kind expects.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import device.ConnectionState
import device.DeviceEvent2
import app.eventlog.EventLogger
import app.purchase.SubscriptionManager
import brand.DeviceBrand
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import com.dalvevan.universal.remote.ui.SettingActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.DeviceRepository

/**
 * `target` must be the screen type that matches `kind`, otherwise `onChanged` throws
 * `ClassCastException`.
 */
class RemoteUiCallback(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(arg: Any?) {
        when (kind) {
            0 -> {
                // The cast only asserts the type, so a null or non-`Long` value throws before any
                // view is updated.
                arg as Long
                val fragment = target as RemoteFragment
                fragment.updateAdIcon()
                fragment.updateAdLayout()
                fragment.resizeBannerAd()
            }
            1 -> {
                arg as DeviceEvent2
                // Only `PAIRING` events act. Even then, every device in `DeviceRepository` is
                // scanned instead of only the one in the event, so each matching device gets its
                // own dialog.
                if (arg.value == ConnectionState.PAIRING) {
                    val activity = target as OnboardingActivity
                    for (device in DeviceRepository.getDevices()) {
                        if (activity.mainViewModel.connectedBrands.contains(device.brand)
                            && device.status == ConnectionState.PAIRING
                            && device.brand == DeviceBrand.GOOGLE_TV
                        ) {
                            activity.showUniversalPairDialog(device)
                        }
                    }
                }
            }
            2 -> {
                // The cast allows null, and in that case the only effect is the
                // `updateAdVisibility(false)` call.
                val nativeAd: NativeAd? = arg as NativeAd?
                val activity = target as SelectRemoteModeActivity
                // This runs before the null check, so it happens for every value, whether or not
                // an ad arrived.
                activity.updateAdVisibility(false)
                if (nativeAd != null) {
                    val analyticsBundle = Bundle()
                    AnalyticsManager.logEvent("native_select_mode_user_trigger", analyticsBundle)
                    EventLogger.logEvent(analyticsBundle, "native_select_mode_user_trigger")
                    activity.binding.loadingWrapper.stopAnimation()
                    activity.binding.loadingWrapperLandscape.stopAnimation()
                    activity.binding.nativeActionBg.isEnabled = true
                    activity.binding.nativeAction.isEnabled = true
                    activity.binding.nativeAction.text = activity.getString(R.string.string_install)
                    activity.binding.nativeActionLandscapeBg.isEnabled = true
                    activity.binding.nativeActionLandscape.isEnabled = true
                    activity.binding.nativeActionLandscape.text = activity.getString(R.string.string_install)
                    // An aspect ratio of exactly 0 or at least 1 selects the landscape layout. For
                    // example, 1.78 and 0 give landscape and 0.8 gives portrait, while a null
                    // `mediaContent` gives portrait because null is not equal to 0f and the
                    // fallback 0f is below 1.
                    val isLandscapeAd = nativeAd.mediaContent?.aspectRatio == 0f
                            || (nativeAd.mediaContent?.aspectRatio ?: 0f) >= 1f
                    activity.binding.tvAdLandscape.visibility = if (isLandscapeAd) View.VISIBLE else View.GONE
                    // The portrait loading wrapper shows only when the view model has a native
                    // view and the ad is portrait. The landscape wrapper below follows the same
                    // rule for landscape ads.
                    activity.binding.loadingWrapper.visibility = if (activity.viewModel.hasNativeView() && !isLandscapeAd) View.VISIBLE else View.GONE
                    val hasBothLayouts = activity.viewModel.hasNativeView() && isLandscapeAd
                    activity.binding.loadingWrapperLandscape.visibility = if (hasBothLayouts) View.VISIBLE else View.GONE
                    val nativeView: NativeAdView = activity.binding.nativeAdView
                    val useLandscapeIcon = isLandscapeAd
                    val iconView: ImageView = if (useLandscapeIcon) activity.binding.adIconLandscape else activity.binding.adIcon
                    val iconDrawable = nativeAd.icon?.drawable
                    // A bitmap drawable whose bitmap is null or recycled counts as no icon, and
                    // the ad view's `iconView` is cleared so it does not point at an empty image.
                    if (iconDrawable is BitmapDrawable) {
                        val bitmap = iconDrawable.bitmap
                        if (bitmap == null || bitmap.isRecycled) {
                            iconView.setImageDrawable(null)
                            nativeView.iconView = null
                        } else {
                            iconView.setImageDrawable(iconDrawable)
                            nativeView.iconView = iconView
                        }
                    } else if (iconDrawable != null) {
                        iconView.setImageDrawable(iconDrawable)
                        nativeView.iconView = iconView
                    } else {
                        iconView.setImageDrawable(null)
                        nativeView.iconView = null
                    }
                    // Asset views are assigned before `setNativeAd`, which is the order the Google
                    // Mobile Ads `NativeAdView` expects. The landscape layout binds no body text,
                    // while the portrait layout binds `nativeContent` as the body view.
                    if (useLandscapeIcon) {
                        activity.binding.mediaViewLandscape.setMediaContent(nativeAd.mediaContent)
                        activity.binding.nativeAdView.mediaView = activity.binding.mediaViewLandscape
                        activity.binding.nativeTitleLandscape.text = nativeAd.headline
                        activity.binding.nativeAdView.headlineView = activity.binding.nativeTitleLandscape
                        activity.binding.nativeAdView.callToActionView = activity.binding.nativeActionLandscape
                        activity.binding.nativeAdView.setNativeAd(nativeAd)
                    } else {
                        activity.binding.mediaView.setMediaContent(nativeAd.mediaContent)
                        activity.binding.nativeAdView.mediaView = activity.binding.mediaView
                        activity.binding.nativeTitle.text = nativeAd.headline
                        activity.binding.nativeAdView.headlineView = activity.binding.nativeTitle
                        activity.binding.nativeContent.text = nativeAd.body
                        activity.binding.nativeAdView.bodyView = activity.binding.nativeContent
                        activity.binding.nativeAdView.callToActionView = activity.binding.nativeAction
                        activity.binding.nativeAdView.setNativeAd(nativeAd)
                    }
                    // The view model is notified only after the ad has been bound to the views.
                    activity.viewModel.onNativeAd(nativeAd)
                }
            }
            else -> {
                arg as Long
                val activity = target as SettingActivity
                // Someone with any purchase sees the subscription manager entry and not the
                // billing entry. Someone without a purchase sees the billing entry only when
                // `shouldHideAds()` is true, and neither entry otherwise.
                val showPremium = SubscriptionManager.hasAnyPurchase()
                activity.binding.settingBillingEnter.visibility = if (!showPremium && SubscriptionManager.shouldHideAds()) View.VISIBLE else View.GONE
                activity.binding.settingManagerSub.visibility = if (showPremium) View.VISIBLE else View.GONE
                activity.updateRecommend(showPremium)
            }
        }
    }
}
