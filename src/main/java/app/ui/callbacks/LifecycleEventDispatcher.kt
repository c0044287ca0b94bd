/*
 * Reacts to values from an androidx.lifecycle Observer source by running one screen update, chosen
 * by the branch fixed at construction. The captured object is cast to the screen type that branch
 * expects, so the branch and the target must be paired when the dispatcher is created. Most
 * branches only refresh a screen's views, ad state or pro state. Branch 0 also drives the rate
 * prompt and records a cast success, branch 2 reloads channels for the connected device, and
 * branch 3 binds a loaded native ad into its views.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import com.dalvevan.universal.remote.R
import device.DeviceEvent2

// Observer that runs one of several captured actions, selected by branch.
class LifecycleEventDispatcher(
    @JvmField val captured: Any,
    @JvmField val branch: Int
) : androidx.lifecycle.Observer<Any?> {
    /**
     * The type of value depends on branch: Long for 0, 4 and the rest, DeviceEvent2 for 1 and 2,
     * and a nullable NativeAd for 3. Any other type throws ClassCastException. Every branch above
     * 4 expects a SelectZalvaTecActivity target.
     */
    override fun onChanged(value: Any?) {
        val target = captured
        when (branch) {
            0 -> {
                val count = value as Long

                val existingList =
                    com.dalvevan.universal.remote.ui.CastImageActivity.itemViews

                // The counter rises on every emission, whether or not the dialog is then shown.
                app.consent.RateUtils.customRateStage++
                if (app.consent.RateUtils.canShowRate("TRIGGER_PLACE_CAST")) {
                    // The target is cast to CastImageActivity only when the rate dialog is
                    // allowed.
                    app.consent.RateUtils.showCustomRateDialog(
                        target as com.dalvevan.universal.remote.ui.CastImageActivity,
                        "TRIGGER_PLACE_CAST"
                    )
                }

                // Tracked on every emission of this branch, after the rate check.
                app.ads3.ActionTracker.track(app.ads3.ActionTracker.ActionType.CAST_IMAGE_FIRST_SUCCESS)
            }
            1 -> {
                val it = value as DeviceEvent2
                val amazonShown = com.dalvevan.universal.remote.ui.ConnectActivity.amazonShown

                val activity =
                    target as com.dalvevan.universal.remote.ui.ConnectActivity
                // Any DeviceEvent2 reloads the device list; the list is reloaded before visibility
                // is updated.
                activity.loadDevices()
                activity.updateViewVisibility()
            }
            2 -> {
                val it = value as DeviceEvent2
                // Event types other than DEVICE_STATUS are ignored by this branch.
                if (it.type == DeviceEvent2.DeviceEventType.DEVICE_STATUS) {
                    val fragment = target as com.dalvevan.universal.remote.ui.FragmentChannel
                    val dev = fragment.viewModel.getConnectedDevice()
                    // The device field is overwritten even with null, and visibility is still
                    // updated afterwards.
                    fragment.device = dev
                    if (dev != null) {
                        // Channel loading starts only while the page is resumed (the one shown
                        // in the pager) and a device exists.
                        if (fragment.isResumed) {
                            fragment.startLoadingChannels()
                        }
                        // onChannelsLoaded runs for any non-null device, resumed or not, with
                        // false as its second argument.
                        fragment.onChannelsLoaded(dev, false)
                    }
                    fragment.updateViewVisibility()
                }
            }
            3 -> {
                val nativeAd = value as com.google.android.gms.ads.nativead.NativeAd?
                val property =
                    com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity.INITIAL_INDEX
                val activity =
                    target as com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
                // Ad visibility is refreshed on every emission, including null, before the null
                // check.
                activity.updateAdVisibility()
                if (nativeAd != null) {
                    val tagMap = Bundle()
                    remote.market.analytics.AnalyticsManager.logEvent(
                        "native_test_remote_user_trigger",
                        tagMap
                    )
                    app.eventlog.EventLogger.logEvent(tagMap, "native_test_remote_user_trigger")
                    val nativeWrapper = (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeWrapper

                    // With an ad present, the wrapper animation stops and the call-to-action is
                    // enabled and relabelled with the install string.
                    nativeWrapper.stopAnimation()
                    val adView =
                        (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeAdView
                    (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeAction.isEnabled =
                        true
                    (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeActionBg.isEnabled =
                        true
                    (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeAction.text =
                        activity.getString(R.string.string_install)
                    val iconView =
                        (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeIcon
                    val icon1 = nativeAd.icon
                    val drawable =
                        icon1?.drawable
                    // A BitmapDrawable is used only if its bitmap exists and is not recycled, and
                    // any other non-null drawable is used as is. Otherwise the icon is cleared and
                    // detached from the ad view, so a missing icon leaves no stale image behind.
                    when (drawable) {
                        is BitmapDrawable -> {
                            val bitmap = drawable.bitmap
                            if (bitmap != null && !bitmap.isRecycled) {
                                iconView.setImageDrawable(drawable)
                                adView.iconView = iconView
                            } else {
                                iconView.setImageDrawable(null)
                                adView.iconView = null
                            }
                        }
                        else -> {
                            if (drawable != null) {
                                iconView.setImageDrawable(drawable)
                                adView.iconView = iconView
                            } else {
                                iconView.setImageDrawable(null)
                                adView.iconView = null
                            }
                        }
                    }
                    (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeTitle.text =
                        nativeAd.headline
                    // The headline and call-to-action views are registered on the ad view before
                    // setNativeAd attaches the ad.
                    adView.headlineView =
                        (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeTitle
                    adView.callToActionView =
                        (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeAction
                    (activity.binding as com.dalvevan.universal.remote.databinding.ActivityInfraredRemoteTestBinding).nativeAdView.setNativeAd(
                        nativeAd
                    )
                    // The impression is tracked under IR_REMOTE_TEST only after the ad is bound to
                    // its view.
                    activity.viewModel.let { app.ads3.NativeAdTracker.trackImpression(app.ads3.NativeAdTracker.AdPlacement.IR_REMOTE_TEST, nativeAd) }
                }
            }
            4 -> {
                val count = value as Long

                val existingList =
                    com.dalvevan.universal.remote.ui.SaveRemoteActivity.preFillName

                val activity = target as com.dalvevan.universal.remote.ui.SaveRemoteActivity
                // The ad layout, banner height and pro badge are refreshed in this order on every
                // emission.
                activity.updateAdLayout()
                activity.adjustBannerHeight()
                activity.updateProBadge()
            }
            else -> {
                val count = value as Long

                val activity =
                    target as com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
                // The refresh pattern matches branch 4, here with the pro icon first, then ad
                // visibility and banner height.
                activity.updateProIcon()
                activity.updateAdVisibility()
                activity.updateBannerHeight()
            }
        }
    }
}
