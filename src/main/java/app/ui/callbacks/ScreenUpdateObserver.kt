/*
 * Handles a further set of LiveData updates across seven screen cases picked by the type code: ads
 * for CastImageActivity, playback UI for CastVideoActivity, Wi-Fi-gated updates for
 * ConnectActivity, a throttled toast for FragmentChannel, native ad binding for IRPrepareActivity
 * and SelectZalvaTecActivity, and mirror state for MirrorActivity. As in the other observers, each
 * branch casts the stored screen and the emitted value, so the type code must match both. The two
 * native ad branches follow the same steps: log a trigger event, stop the wrapper animation,
 * enable the install button, bind icon and headline, attach the ad and record an impression under
 * that screen's placement. The toast's last-shown time lives in AppContextHolder, not in this
 * object, so the limit holds across observer instances.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ads3.NativeAdTracker
import app.eventlog.EventLogger
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorManager
import app.mirror2.UniversalMirrorEvent
import com.dalvevan.universal.remote.R
import app.channel.ChannelInfo
import device.DeviceEvent2
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.IRPrepareActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.google.android.gms.ads.nativead.NativeAd
import media.cast.CastEvent
import remote.market.analytics.AnalyticsManager

// type selects which screen this observer serves
class ScreenUpdateObserver(private val screen: Any?, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {

        when (type) {
            0 -> {
                // Unlike type 0 of the command observer, the banner is resized here on every
                // event, with no network-ready check.
                val flag = value as Long
                val viewMap = CastImageActivity.itemViews
                val activity = screen as CastImageActivity
                activity.loadAds()
                activity.resizeBannerAd()
            }
            1 -> {
                // The star projection checks only that the value is a CastEvent, not its payload
                // type.
                val status = value as CastEvent<*>
                val callback = CastVideoActivity.onDestroyCallback
                val activity = screen as CastVideoActivity
                activity.updatePlaybackUi()
            }
            2 -> {
                val status = value as DeviceEvent2
                val activity = screen as ConnectActivity
                // Both the CONNECT reset and the visibility update are skipped unless Wi-Fi is
                // ready.
                if (activity.viewModel.isWifiReady) {
                    activity.viewModel.let { NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.CONNECT) }
                    activity.updateViewVisibility()
                }
            }
            3 -> {
                // A value that is not ChannelInfo, null included, is ignored without any cast; the
                // screen is cast only when a toast message is needed.
                if (value is ChannelInfo) {
                    val message = (screen as FragmentChannel).getString(R.string.string_this_channel_is_temporarily_unavailable)
                    val now = System.currentTimeMillis()
                    // Show the toast at most once every two seconds
                    if (now - ui.shadow.AppContextHolder.lastToastTime >= 2000) {
                        // Example: last toast at 10,000 ms and now at 11,500 ms gives 1,500, so no
                        // toast; at 12,000 ms the gap is 2,000 and the toast shows. The stored
                        // time is read from the clock again rather than reusing now.
                        ui.shadow.AppContextHolder.lastToastTime = System.currentTimeMillis()
                        // The toast is built with the application context from AppContextHolder,
                        // not with the fragment.
                        android.widget.Toast.makeText(ui.shadow.AppContextHolder.appContext, message, android.widget.Toast.LENGTH_SHORT).show()
                    }
                }
            }
            4 -> {
                // A null ad refreshes ad visibility only; binding, logging and the IR_PREPARE
                // impression run just for a non-null ad.
                val ad = value as NativeAd?
                val activity = screen as IRPrepareActivity
                activity.updateAdVisibility()
                ad?.let {
                    val params = Bundle()
                    AnalyticsManager.logEvent("native_preparation_user_trigger", params)
                    EventLogger.logEvent(params, "native_preparation_user_trigger")

                    val wrapper = activity.binding.nativeWrapper
                    val adView = activity.binding.nativeAdView
                    wrapper.stopAnimation()
                    activity.binding.nativeAction.isEnabled = true
                    activity.binding.nativeActionBg.isEnabled = true
                    activity.binding.nativeAction.text = activity.getString(R.string.string_install)
                    val icon = activity.binding.nativeIcon
                    val iconDrawable = ad.icon?.drawable
                    // The icon rule matches the other ad branches: a non-recycled BitmapDrawable
                    // or any other drawable is shown and set as iconView, while a null drawable or
                    // a recycled bitmap clears both.
                    when (iconDrawable) {
                        is android.graphics.drawable.BitmapDrawable -> {
                            val bitmap = iconDrawable.bitmap
                            if (bitmap != null && !bitmap.isRecycled) {
                                icon.setImageDrawable(iconDrawable)
                                adView.iconView = icon
                            } else {
                                icon.setImageDrawable(null)
                                adView.iconView = null
                            }
                        }
                        null -> {
                            icon.setImageDrawable(null)
                            adView.iconView = null
                        }
                        else -> {
                            icon.setImageDrawable(iconDrawable)
                            adView.iconView = icon
                        }
                    }
                    activity.binding.nativeTitle.text = ad.headline
                    adView.headlineView = activity.binding.nativeTitle
                    adView.callToActionView = activity.binding.nativeAction
                    // The ad is attached only after the headline, icon and call-to-action views
                    // are already assigned on the ad view.
                    activity.binding.nativeAdView.setNativeAd(ad)
                    activity.viewModel.let { NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.IR_PREPARE, ad) }
                }
            }
            5 -> {
                val status = value as UniversalMirrorEvent
                val activity = screen as MirrorActivity
                // The state shown comes from MirrorManager.getConnectionState(), not from the
                // event; the event's subType only drives the loading indicator below.
                activity.updateConnectionState(MirrorManager.getConnectionState())
                // Loading shows for OPENING and CONNECTING and hides for MIRRORING and
                // DISCONNECTED; any other subType leaves it unchanged.
                when (status.subType) {
                    MirrorConnectionState.MIRRORING -> {
                        MirrorManager.getLatestSession()
                        activity.setLoadingVisible(false)
                    }
                    MirrorConnectionState.DISCONNECTED -> {
                        activity.setLoadingVisible(false)
                    }
                    MirrorConnectionState.OPENING -> {
                        activity.setLoadingVisible(true)
                    }
                    MirrorConnectionState.CONNECTING -> {
                        activity.setLoadingVisible(true)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Any type other than 0 to 5 falls here and is treated as SelectZalvaTecActivity.
                val ad = value as NativeAd?
                val activity = screen as SelectZalvaTecActivity
                activity.updateAdVisibility()
                // Only a non-null ad is bound and logged under native_select_brand_user_trigger; a
                // null one stops after the visibility update.
                ad?.let {
                    val params = Bundle()
                    AnalyticsManager.logEvent("native_select_brand_user_trigger", params)
                    EventLogger.logEvent(params, "native_select_brand_user_trigger")

                    val wrapper = activity.binding.nativeWrapper
                    wrapper.stopAnimation()
                    activity.binding.nativeAction.isEnabled = true
                    activity.binding.nativeActionBg.isEnabled = true
                    activity.binding.nativeAction.text = activity.getString(R.string.string_install)
                    val adView = activity.binding.nativeAdView
                    val icon = activity.binding.nativeIcon
                    val iconDrawable = ad.icon?.drawable
                    when (iconDrawable) {
                        is android.graphics.drawable.BitmapDrawable -> {
                            val bitmap = iconDrawable.bitmap
                            if (bitmap != null && !bitmap.isRecycled) {
                                icon.setImageDrawable(iconDrawable)
                                adView.iconView = icon
                            } else {
                                icon.setImageDrawable(null)
                                adView.iconView = null
                            }
                        }
                        null -> {
                            icon.setImageDrawable(null)
                            adView.iconView = null
                        }
                        else -> {
                            icon.setImageDrawable(iconDrawable)
                            adView.iconView = icon
                        }
                    }
                    activity.binding.nativeTitle.setText(ad.headline)
                    adView.headlineView = activity.binding.nativeTitle
                    adView.callToActionView = activity.binding.nativeAction
                    adView.setNativeAd(ad)
                    // The impression is recorded under SELECT_BRAND after the ad has been attached
                    // to the view.
                    activity.viewModel.let { NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.SELECT_BRAND, ad) }
                }
            }
        }
    }
}
