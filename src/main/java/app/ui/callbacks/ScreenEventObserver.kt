/*
 * Reacts to LiveData changes for six screens, picked by the type code: connection events for
 * CastImageActivity, ConnectActivity, FragmentChannel, IRPrepareActivity and
 * SelectZalvaTecActivity, and a loaded native ad for SaveRemoteActivity. Each branch casts the
 * screen and the value to the types it expects, so the type code must match both the screen
 * instance and the LiveData it observes, or a ClassCastException follows. The IR-prepare and
 * brand-select branches refresh ad visibility first and then, if the network is ready, resize the
 * banner and reset a NativeAdTracker placement. The save-remote branch binds the ad's headline,
 * icon and call-to-action into the screen's NativeAdView and records an impression.
 */
package app.ui.callbacks

import app.device.task.UniversalDeviceControl
import app.ads3.NativeAdTracker
import android.os.Bundle
import androidx.lifecycle.Observer
import app.eventlog.EventLogger
import com.dalvevan.universal.remote.R
import device.ConnectionState
import device.DeviceEvent2
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.IRPrepareActivity
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.google.android.gms.ads.nativead.NativeAd
import remote.market.analytics.AnalyticsManager

// type selects which screen this observer serves
class ScreenEventObserver(private val screen: Any?, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val state = value as DeviceEvent2
                val viewMap = CastImageActivity.itemViews
                val activity = screen as CastImageActivity
                // Only the pairing of a DISCONNECTED event with a selected play/pause button
                // changes anything; any other state, or a button already unselected, leaves it as
                // it is.
                if (state.value == ConnectionState.DISCONNECTED &&
                    activity.binding.imagePlayPause.isSelected
                ) {
                    activity.binding.imagePlayPause.isSelected = false
                }
            }
            1 -> {
                val status = value as DeviceEvent2
                val activity = screen as ConnectActivity
                activity.updateViewVisibility()
                // isWifiReady chooses between starting the rotation and stopping it; cancel runs
                // only when the animator is non-null and has started, and a null animator is
                // skipped by the ?. calls.
                if (activity.viewModel.isWifiReady) {
                    activity.startRotateAnimation()
                } else {
                    if (activity.rotateAnimator?.isStarted == true) activity.rotateAnimator?.cancel()
                }
            }
            2 -> {
                val status = value as DeviceEvent2
                val fragment = screen as FragmentChannel
                fragment.updateViewVisibility()
            }
            3 -> {
                val status = value as DeviceEvent2
                val activity = screen as IRPrepareActivity
                activity.updateAdVisibility()

                // The banner height and ad state change only when the network is ready. Ad visibility
                // is updated either way.
                if (activity.viewModel.let { UniversalDeviceControl.isNetworkReady() }) {
                    activity.adjustBannerHeight()
                    activity.viewModel.let { NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.IR_PREPARE) }
                }
            }
            4 -> {
                // The ad is nullable: a null value still refreshes the layout but skips all
                // binding, logging and impression tracking.
                val ad = value as NativeAd?
                val activity = screen as SaveRemoteActivity
                activity.updateAdLayout()
                ad?.let {
                    // One empty Bundle goes to both AnalyticsManager and EventLogger under the
                    // same event name.
                    val params = Bundle()
                    AnalyticsManager.logEvent("native_save_remote_user_trigger", params)
                    EventLogger.logEvent(params, "native_save_remote_user_trigger")

                    val wrapper = activity.binding.nativeWrapper
                    val view = activity.binding.nativeAdView
                    // The wrapper's animation stops and the action button and its background are
                    // enabled before any ad content is bound.
                    wrapper.stopAnimation()
                    activity.binding.nativeAction.isEnabled = true
                    activity.binding.nativeActionBg.isEnabled = true
                    activity.binding.nativeAction.text = activity.getString(R.string.string_install)
                    val icon = activity.binding.nativeIcon
                    val iconDrawable = ad.icon?.drawable
                    // A BitmapDrawable is shown only if its bitmap is non-null and not recycled; a
                    // null drawable or a recycled bitmap clears both the image and the ad view's
                    // iconView; any other drawable type is shown as is.
                    when (iconDrawable) {
                        is android.graphics.drawable.BitmapDrawable -> {
                            val bitmap = iconDrawable.bitmap
                            if (bitmap != null && !bitmap.isRecycled) {
                                icon.setImageDrawable(iconDrawable)
                                view.iconView = icon
                            } else {
                                icon.setImageDrawable(null)
                                view.iconView = null
                            }
                        }
                        null -> {
                            icon.setImageDrawable(null)
                            view.iconView = null
                        }
                        else -> {
                            icon.setImageDrawable(iconDrawable)
                            view.iconView = icon
                        }
                    }
                    activity.binding.nativeTitle.setText(ad.headline)
                    view.headlineView = activity.binding.nativeTitle
                    view.callToActionView = activity.binding.nativeAction
                    // setNativeAd runs only after the headline, icon and call-to-action views are
                    // assigned on the ad view.
                    view.setNativeAd(ad)
                    // The impression is tracked under SAVE_REMOTE with the same ad object that was
                    // just attached.
                    activity.viewModel.let { NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.SAVE_REMOTE, ad) }
                }
            }
            else -> {
                // Any type other than 0 to 4 falls here and is treated as SelectZalvaTecActivity.
                val status = value as DeviceEvent2
                val activity = screen as SelectZalvaTecActivity
                activity.updateAdVisibility()
                // Same network-gated steps as type 3, but with updateBannerHeight and the
                // SELECT_BRAND placement.
                if (activity.viewModel.let { UniversalDeviceControl.isNetworkReady() }) {
                    activity.updateBannerHeight()
                    activity.viewModel.let { NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.SELECT_BRAND) }
                }
            }
        }
    }
}
