/*
 * Observes ad states for the my-remote page and, only while the fragment is active, refreshes its
 * ad area. When the state carries a NativeAd, it fills either the wide or the tall ad layout. It
 * logs a trigger event, stops the loading animations and enables the install buttons, then picks a
 * layout from the media aspect ratio. It binds icon, media and headline (plus body for the tall
 * layout) to the binding's views, registers them on the ad view, attaches the ad and reports an
 * impression. Every view is reached through the nullable binding, so those steps do nothing once
 * the binding is null.
 */
package app.ui.callbacks

import app.ads3.NativeAdTracker
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import com.google.android.gms.ads.nativead.NativeAd
import remote.viewmodel.ConnectViewModel

import remote.market.analytics.AnalyticsManager
import app.eventlog.EventLogger

/**
 * Binds a delivered NativeAd (ConnectViewModel's AdViewState.View) to the fragment's ad views,
 * but only while the page is active; otherwise the state is ignored.
 */
class MyRemoteNativeAdListener(val fragment: FragmentMyRemote) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // NoView and Action carry no ad: only the ad area is refreshed for them.
        val nativeAd = (t as? ConnectViewModel.AdViewState.View)?.ad
        // An inactive page drops the state entirely, including a delivered ad: nothing is
        // refreshed, bound, logged or tracked.
        if (fragment.isActive) {
            // Runs for every state, so a failed load still updates the ad area and list margin.
            fragment.updateBottomMargin()
            if (nativeAd != null) {
                // One empty bundle is shared by both loggers, so each event carries only its name.
                val bundle2 = Bundle()
                AnalyticsManager.logEvent(
                    "native_my_remote_user_trigger",
                    bundle2
                )
                EventLogger.logEvent(
                    bundle2,
                    "native_my_remote_user_trigger"
                )
                // Both loading animations stop whichever layout is chosen below.
                fragment.binding?.loadingWrapper?.stopAnimation()
                fragment.binding?.loadingWrapperLandscape?.stopAnimation()
                // Both portrait and landscape action buttons become enabled with the install
                // label, even though only one layout gets bound.
                fragment.binding?.nativeActionBg?.isEnabled = true
                fragment.binding?.nativeAction?.isEnabled = true
                fragment.binding?.nativeAction?.text = fragment.getString(R.string.string_install)

                fragment.binding?.nativeActionLandscapeBg?.isEnabled = true
                fragment.binding?.nativeActionLandscape?.isEnabled = true
                fragment.binding?.nativeActionLandscape?.text =
                    fragment.getString(R.string.string_install)
                // Media without content or with a wide aspect ratio uses the landscape layout
                val isLandscape = (nativeAd.mediaContent?.aspectRatio == null || (nativeAd.mediaContent?.aspectRatio ?: 0f) >= 1f)
                fragment.binding?.tvAdLandscape?.visibility = if (isLandscape) View.VISIBLE else View.GONE
                // This is the device orientation, separate from the media shape. In a landscape
                // configuration both loading wrappers are hidden. In portrait exactly one stays
                // visible: ratio 0.8 keeps loadingWrapper and hides loadingWrapperLandscape.
                val isPortrait = fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                fragment.binding?.loadingWrapper?.visibility = if (isPortrait && !isLandscape) View.VISIBLE else View.GONE
                fragment.binding?.loadingWrapperLandscape?.visibility = if (isPortrait && isLandscape) View.VISIBLE else View.GONE

                val adView = if (isLandscape)
                    fragment.binding?.nativeAdView
                else
                    fragment.binding?.nativeAdView
                // A null binding skips all asset binding, attaching and impression tracking.
                if (adView != null) {
                    if (isLandscape) {
                        val nativeAdIconLandscapeView = fragment.binding?.adIconLandscape
                        nativeAdIconLandscapeView?.apply {
                            val iconDrawable = nativeAd.icon?.drawable
                            // A BitmapDrawable whose bitmap is null or recycled cannot be drawn,
                            // so the icon is cleared and unregistered from adView. Any other
                            // non-null drawable is shown as it is, and a missing icon clears the
                            // view.
                            if (iconDrawable is BitmapDrawable) {
                                val bitmap = iconDrawable.bitmap
                                if (bitmap != null && !bitmap.isRecycled) {
                                    setImageDrawable(iconDrawable)
                                    adView.setIconView(nativeAdIconLandscapeView)
                                } else {
                                    setImageDrawable(null)
                                    adView.setIconView(null)
                                }
                            } else if (iconDrawable != null) {
                                setImageDrawable(iconDrawable)
                                adView.setIconView(nativeAdIconLandscapeView)
                            } else {
                                setImageDrawable(null)
                                adView.setIconView(null)
                            }
                        }
                        // The wide branch registers headline, call-to-action and media views, but
                        // it sets no body text and no body view.
                        fragment.binding?.mediaViewLandscape?.setMediaContent(nativeAd.mediaContent)
                        fragment.binding?.nativeTitleLandscape?.text = nativeAd.headline
                        adView.headlineView = fragment.binding?.nativeTitleLandscape
                        adView.callToActionView = fragment.binding?.nativeActionLandscape
                        adView.mediaView = fragment.binding?.mediaViewLandscape
                    } else {
                        // The tall icon follows the same three cases as the wide one.
                        val nativeAdIconView = fragment.binding?.adIcon
                        nativeAdIconView?.apply {
                            val iconDrawable = nativeAd.icon?.drawable
                            if (iconDrawable is BitmapDrawable) {
                                val bitmap = iconDrawable.bitmap
                                if (bitmap != null && !bitmap.isRecycled) {
                                    setImageDrawable(iconDrawable)
                                    adView.setIconView(nativeAdIconView)
                                } else {
                                    setImageDrawable(null)
                                    adView.setIconView(null)
                                }
                            } else if (iconDrawable != null) {
                                setImageDrawable(iconDrawable)
                                adView.setIconView(nativeAdIconView)
                            } else {
                                setImageDrawable(null)
                                adView.setIconView(null)
                            }
                        }
                        fragment.binding?.mediaView?.setMediaContent(nativeAd.mediaContent)
                        fragment.binding?.nativeTitle?.text = nativeAd.headline
                        adView.headlineView = fragment.binding?.nativeTitle
                        // Only the tall layout fills and registers the body text.
                        fragment.binding?.nativeContent?.text = nativeAd.body
                        adView.bodyView = fragment.binding?.nativeContent
                        adView.callToActionView = fragment.binding?.nativeAction
                        adView.mediaView = fragment.binding?.mediaView
                    }
                    // setNativeAd runs after every asset view has been assigned, so the ad is
                    // attached to the views filled just above.
                    adView.setNativeAd(nativeAd)
                    // One impression is reported under MY_REMOTE for each ad state bound while the
                    // page is active.
                    NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.MY_REMOTE, nativeAd)
                }
            }
        }
    }
}
