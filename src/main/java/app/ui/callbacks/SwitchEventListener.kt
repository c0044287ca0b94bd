/*
 * One Observer class serves three screens, and type decides both what target is cast to and how a
 * change is handled. Type 0 refreshes the my-remote page's ad area. Type 1 re-renders the settings
 * page's billing and recommendation sections from the current purchase state. Any other type binds
 * a NativeAd into the remote center activity's exit ad, in a wide or tall layout chosen by media
 * aspect ratio. Only that last branch reads the observed value; the first two react to the change
 * itself. A type that does not match target's class throws ClassCastException on the first change.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.dalvevan.universal.remote.ui.FragmentSetting
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import com.google.android.gms.ads.nativead.NativeAd

import remote.market.analytics.AnalyticsManager
import app.eventlog.EventLogger
import app.purchase.SubscriptionManager
import app.ads3.NativeAdTracker

/**
 * Observer shared by several screens; [type] selects what [target] is and how the value is handled.
 */
class SwitchEventListener(
    val target: Any,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // type is fixed at construction, so an instance always takes the same branch.
        when(type) {
            0 -> {
                val fragment = target as FragmentMyRemote
                if (fragment.isActive) {
                    // While the page is active, a connection change refreshes the ad area; the
                    // placement is made current again only when it may show an ad.
                    fragment.updateBottomMargin()
                    // A new ad load starts only when hasNativeView reports true; otherwise only
                    // the margin is updated.
                    if (fragment.connectViewModel.hasNativeView()) fragment.connectViewModel.loadNativeAd()
                }
            }
            1 -> {
                // Purchase state is read from SubscriptionManager on each change rather than taken
                // from t, and the one value feeds both updates so they agree.
                val isUserVip = SubscriptionManager.hasAnyPurchase()
                val fragment = target as FragmentSetting
                fragment.updateBillingUi(isUserVip)
                fragment.updateRecommendList(isUserVip)
            }
            else -> {
                // The value must be null or a NativeAd; any other type throws on this cast.
                val nativeAd = t as NativeAd?
                val activity = target as RemoteCenterActivity
                // With no ad, or with the native area not visible, the change does nothing and
                // nothing is logged.
                if (nativeAd != null && activity.isNativeAdVisible()) {
                    val bundle2 = Bundle()
                    AnalyticsManager.logEvent(
                        "native_exit_device_user_trigger",
                        bundle2
                    )
                    EventLogger.logEvent(
                        bundle2,
                        "native_exit_device_user_trigger"
                    )
                    // Both wrappers stop animating before one of them is hidden below.
                    activity.binding.mainNativeWrapper.stopAnimation()
                    activity.binding.mainNativeWrapperLandscape.stopAnimation()

                    // Media without content or with a wide aspect ratio uses the landscape layout
                    val isLandscape = (nativeAd.mediaContent?.aspectRatio == null || (nativeAd.mediaContent?.aspectRatio ?: 0f) >= 1f)

                    // Worked cases: ratio 1.78 shows mainNativeWrapperLandscape and hides
                    // mainNativeWrapper; 0.75 does the reverse; an ad without media content goes
                    // landscape.
                    activity.binding.mainNativeWrapper.visibility =
                        if (isLandscape) View.GONE else View.VISIBLE
                    activity.binding.mainNativeWrapperLandscape.visibility =
                        if (isLandscape) View.VISIBLE else View.GONE

                    // The ad view and the icon image are chosen as a pair from the same layout, so
                    // the icon is registered on the ad view that shows it.
                    val adView =
                        if (isLandscape) activity.binding.mainNativeAdLandscape else activity.binding.mainNativeAd
                    val adIconImage =
                        if (isLandscape) activity.binding.mainIvAdIconLandscape else activity.binding.mainIvAdIcon
                    val iconDrawable = nativeAd.icon?.drawable
                    // An icon whose bitmap is null or recycled is cleared and unregistered. Other
                    // drawables are shown as they are, and a null icon clears the image view.
                    if (iconDrawable is BitmapDrawable) {
                        val bitmap = iconDrawable.bitmap
                        if (bitmap != null && !bitmap.isRecycled) {
                            adIconImage.setImageDrawable(iconDrawable)
                            adView.setIconView(adIconImage)
                        } else {
                            adIconImage.setImageDrawable(null)
                            adView.setIconView(null)
                        }
                    } else if (iconDrawable != null) {
                        adIconImage.setImageDrawable(iconDrawable)
                        adView.setIconView(adIconImage)
                    } else {
                        adIconImage.setImageDrawable(null)
                        adView.setIconView(null)
                    }

                    if (isLandscape) {
                        activity.binding.mainTvAdLandscape.visibility = View.VISIBLE
                        (activity.binding.mainTvAdTitleLandscape.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.marginStart = activity.resources.getDimension(R.dimen.dp_5).toInt()
                            activity.binding.mainTvAdTitleLandscape.layoutParams = params
                        }
                        (activity.binding.mainTvAdContentLandscape.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                            params.topMargin = 0
                            activity.binding.mainTvAdContentLandscape.layoutParams = params
                        }
                        // Only the chosen layout's action button is enabled and relabeled for
                        // install.
                        activity.binding.mainTvAdActionLandscape.isEnabled = true
                        activity.binding.mainTvAdActionLandscape.text =
                            activity.getString(R.string.string_install)

                        activity.binding.mainNativeMediaViewLandscape.setMediaContent(nativeAd.mediaContent)
                        activity.binding.mainTvAdTitleLandscape.text = nativeAd.headline
                        adView.headlineView = activity.binding.mainTvAdTitleLandscape
                        // Both layouts register headline, body, call-to-action and media views.
                        activity.binding.mainTvAdContentLandscape.text = nativeAd.body
                        adView.bodyView = activity.binding.mainTvAdContentLandscape
                        adView.callToActionView = activity.binding.mainTvAdActionLandscape
                        adView.mediaView = activity.binding.mainNativeMediaViewLandscape
                    } else {
                        activity.binding.mainTvAdAction.isEnabled = true
                        activity.binding.mainTvAdAction.text =
                            activity.getString(R.string.string_install)

                        activity.binding.mainNativeMediaView.setMediaContent(nativeAd.mediaContent)
                        activity.binding.mainTvAdTitle.text = nativeAd.headline
                        adView.headlineView = activity.binding.mainTvAdTitle
                        activity.binding.mainTvAdContent.text = nativeAd.body
                        adView.bodyView = activity.binding.mainTvAdContent
                        adView.callToActionView = activity.binding.mainTvAdAction
                        adView.mediaView = activity.binding.mainNativeMediaView
                    }
                    // The ad is attached only after all asset views are assigned, and then one
                    // impression is reported under the EXIT placement.
                    adView.setNativeAd(nativeAd)
                    activity.viewModel.run {
                        NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.EXIT, nativeAd)
                    }
                }
            }
        }
    }
}
