/*
 * Routes one LiveData-style observer callback to one of five screen handlers, chosen by the
 * integer passed at construction. The value of kind fixes both the type the observed value is cast
 * to and the concrete screen the owner is cast to; a mismatched pair fails with a
 * ClassCastException on the first change. Two branches fill in a native ad's views, one lays out
 * cast media controls for the first connected device, and two refresh ad layouts and then start
 * network-dependent ad work only when the network is ready.
 */
package app.ui.callbacks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ads3.NativeAdTracker
import app.connect.DeviceEntry
import app.connect.launcher.RokuService
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.infrared.load.DeviceManager
import brand.DeviceBrand
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.IRRemoteActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.google.android.gms.ads.nativead.NativeAd
import device.ConnectionState
import device.DeviceEvent2
import device.RemoteDevice
import remote.market.analytics.AnalyticsManager

/**
 * Observer shared by several screens.
 * [kind] selects which screen [owner] is and how the observed value is handled.
 */
class ActionDispatchObserver(
    val owner: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * Each branch casts before doing anything else, so the observer must be registered only on a
     * source whose values fit its kind; kinds 0 and 2 accept null, kind 3 tolerates any type, and
     * kinds 1 and 4 or above need a non-null DeviceEvent2.
     */
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> { // ADS_OBSERVED
                val nativeAd = data as NativeAd?
                val activity = owner as CastImageActivity
                // loadAds runs on every change, including a null ad, before the ad is checked; the
                // view binding below happens only for a non-null ad.
                activity.loadAds()
                nativeAd?.let {
                    val eventParams = Bundle()
                    AnalyticsManager.logEvent("native_photo_player_user_trigger", eventParams)
                    EventLogger.logEvent(eventParams, "native_photo_player_user_trigger")
                    val binding = activity.binding
                    // The wrapper's animation stops and the install button is enabled only once a
                    // real ad has arrived.
                    binding.nativeWrapper.stopAnimation()
                    val adView = binding.nativeAdView
                    binding.nativeAction.isEnabled = true
                    binding.nativeActionBg.isEnabled = true
                    binding.nativeAction.text = activity.getString(R.string.string_install)
                    var iconImg = binding.nativeIcon
                    // A bitmap drawable whose bitmap is null or recycled is treated like a missing
                    // icon: the image is cleared and iconView is unregistered. A non-bitmap
                    // drawable is shown as is.
                    if(it.icon?.drawable is BitmapDrawable){
                        val source = it.icon?.drawable as BitmapDrawable?
                        if(source?.bitmap == null || source.bitmap.isRecycled){
                            iconImg.setImageDrawable(null)
                            adView.iconView = null
                        }else{
                            iconImg.setImageDrawable(it.icon?.drawable)
                            adView.iconView = iconImg
                        }
                    }else if(it.icon?.drawable != null){
                        iconImg.setImageDrawable(it.icon?.drawable)
                        adView.iconView = iconImg
                    }else{
                        iconImg.setImageDrawable(null)
                        adView.iconView = null
                    }
                    binding.nativeTitle.text = it.headline
                    // Headline and call-to-action views are registered on the ad view before
                    // setNativeAd, so the SDK attaches click handling to them.
                    adView.headlineView = binding.nativeTitle
                    adView.callToActionView = binding.nativeAction
                    binding.nativeAdView.setNativeAd(it)
                    NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.CAST_IMAGE, it)
                }
            }
            1 -> { // MEDIA_CONTROLS_UPDATE
                val event = data as DeviceEvent2
                val activity = owner as CastVideoActivity
                // Only the first connected device is used; with no connected device,
                // selectedDevice becomes null and brand is null.
                val devices = DeviceManager.getDevices(ConnectionState.CONNECTED)
                var remoteDevice: RemoteDevice? = null
                if (devices.isNotEmpty()) {
                    remoteDevice = devices[0] as RemoteDevice?
                }
                activity.selectedDevice = remoteDevice
                // volumeAvailable starts true and is only overwritten for a Roku device that
                // exposes a RokuService. If several such services are listed, the last one
                // decides.
                var volumeAvailable = true
                val brand = remoteDevice?.brand
                if (brand == DeviceBrand.ROKU) {
                    val deviceEntry = remoteDevice?.device as? DeviceEntry
                    val services = deviceEntry?.device?.getServices() ?: mutableListOf()
                    for (service in services) {
                        if (service is RokuService) {
                            volumeAvailable = (service as RokuService).isTv()
                        }
                    }
                }
                val binding = activity.binding
                // Roku devices lose the 10-second skip buttons and get a visible but non-seekable
                // seek bar; every other brand, including null, keeps both.
                binding.mediaControlRetreat10s.visibility = if (brand == DeviceBrand.ROKU) View.GONE else View.VISIBLE
                binding.mediaControlForward10s.visibility = if (brand == DeviceBrand.ROKU) View.GONE else View.VISIBLE
                binding.mediaControlSeekBar.visibility = View.VISIBLE
                binding.mediaControlSeekBar.isSeekEnabled = brand != DeviceBrand.ROKU
                // Volume is shown for the listed brands, whenever the activity reports volume
                // control, or for a Roku TV. Example: a Roku with isTv false on an activity
                // without volume control gives GONE.
                val volumeVisible = if (brand == DeviceBrand.SAMSUNG_TIZEN || brand == DeviceBrand.SAMSUNG_LEGACY || brand == DeviceBrand.LG_WEBOS || 
                    brand == DeviceBrand.LG_NetCAST || brand == DeviceBrand.VIZIO || brand == DeviceBrand.SONY_LEGACY || 
                    brand == DeviceBrand.HISENSE || brand == DeviceBrand.GOOGLE_TV || activity.isVolumeControlAvailable() || 
                    (brand == DeviceBrand.ROKU && volumeAvailable)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.mediaControlVolContent.visibility = volumeVisible
            }
            2 -> { // NATIVE_ADS_UPDATE
                val nativeAd = data as NativeAd?
                val channel = owner as FragmentChannel
                // Nothing runs while the fragment is detached, which keeps getString and
                // getResources from being called without a host.
                if (channel.isAdded) {
                    // updateViewVisibility runs for a null ad too; only the ad binding below needs
                    // a non-null ad.
                    channel.updateViewVisibility()
                    if (nativeAd != null) {
                        val eventParams = Bundle()
                        AnalyticsManager.logEvent("native_channel_device_user_trigger", eventParams)
                        EventLogger.logEvent(eventParams, "native_channel_device_user_trigger")
                        val binding = channel.binding
                        binding?.channelNativeWrapperLandscape?.stopAnimation()
                        binding?.channelNativeWrapper?.stopAnimation()
                        binding?.tvAdActionLandscape?.isEnabled = true
                        binding?.tvAdActionLandscape?.text = channel.getString(R.string.string_install)
                        binding?.tvAdAction?.isEnabled = true
                        binding?.tvAdAction?.text = channel.getString(R.string.string_install)
                        // isPortrait becomes true when the media aspect ratio (width over height)
                        // is at least 1.0. A 16:9 video gives 1.78, so isPortrait is true and the
                        // Landscape-named views are used; a 9:16 video gives 0.56, so the plain
                        // views are used. Missing media content gives false.
                        channel.isPortrait = nativeAd.getMediaContent() != null && nativeAd.getMediaContent()!!.getAspectRatio() >= 1.0f
                        val landscapeLayout = binding?.tvAdLandscape
                        landscapeLayout?.visibility = if (channel.isPortrait) View.VISIBLE else View.GONE
                        val titleLandscape = binding?.tvAdTitleLandscape
                        val titleLayoutParams = titleLandscape?.layoutParams as? ConstraintLayout.LayoutParams ?: null
                        titleLayoutParams?.also {
                            // When isPortrait is true the landscape title gets a dp_5 start
                            // margin, otherwise dp_10.
                            it.marginStart = channel.getResources().getDimension(if (channel.isPortrait) R.dimen.dp_5 else R.dimen.dp_10).toInt()
                            binding?.tvAdTitleLandscape?.layoutParams = it
                        }
                        val contentLandscape = binding?.tvAdContentLandscape
                        val contentLayoutParams = contentLandscape?.getLayoutParams() as? ConstraintLayout.LayoutParams ?: null
                        contentLayoutParams?.also {
                            // When isPortrait is true the landscape content's top margin is
                            // removed, otherwise it is dp_4.
                            it.topMargin = if (channel.isPortrait) 0 else channel.getResources().getDimension(R.dimen.dp_4).toInt()
                            binding?.tvAdContentLandscape?.setLayoutParams(it)
                        }
                        // Both wrappers are gated by NativeAdTracker.canShow for the CHANNEL
                        // placement. When it allows showing, exactly one wrapper is visible,
                        // picked by isPortrait; when it refuses, both are GONE.
                        binding?.channelNativeWrapper?.visibility = if (NativeAdTracker.canShow(NativeAdTracker.AdPlacement.CHANNEL, NativeAdTracker.placementId(NativeAdTracker.AdPlacement.CHANNEL)) && !channel.isPortrait) View.VISIBLE else View.GONE
                        binding?.channelNativeWrapperLandscape?.visibility = if (NativeAdTracker.canShow(NativeAdTracker.AdPlacement.CHANNEL, NativeAdTracker.placementId(NativeAdTracker.AdPlacement.CHANNEL)) && channel.isPortrait) View.VISIBLE else View.GONE
                        if (binding != null) {
                            val adView = binding.nativeAdView
                            adView?.also { nativeAdView ->
                                val iconImg = if (channel.isPortrait) binding.ivAdIconLandscape else binding.ivAdIcon
                                if (iconImg != null) {
                                    if (nativeAd.icon?.drawable is BitmapDrawable) {
                                        val drawable = nativeAd.icon?.drawable as BitmapDrawable
                                        if (drawable.bitmap == null || drawable.bitmap.isRecycled) {
                                            iconImg.setImageDrawable(null)
                                            nativeAdView.iconView = null
                                        } else {
                                            iconImg.setImageDrawable(nativeAd.icon?.drawable)
                                            nativeAdView.iconView = iconImg
                                        }
                                    } else if (nativeAd.icon?.drawable != null) {
                                        iconImg.setImageDrawable(nativeAd.icon?.drawable)
                                        nativeAdView.iconView = iconImg
                                    } else {
                                        iconImg.setImageDrawable(null)
                                        nativeAdView.iconView = null
                                    }
                                }
                                // Each layout set registers its own media, headline, body and
                                // call-to-action views before setNativeAd, so the ad view binds to
                                // whichever set is on screen.
                                if (channel.isPortrait) {
                                    binding.nativeMediaViewLandscape?.setMediaContent(nativeAd.mediaContent)
                                    binding.tvAdTitleLandscape?.text = nativeAd.headline
                                    nativeAdView.headlineView = binding.tvAdTitleLandscape
                                    binding.tvAdContentLandscape?.text = nativeAd.body
                                    nativeAdView.bodyView = binding.tvAdContentLandscape
                                    nativeAdView.callToActionView = binding.tvAdActionLandscape
                                    nativeAdView.mediaView = binding.nativeMediaViewLandscape
                                    nativeAdView.setNativeAd(nativeAd)
                                } else {
                                    binding.nativeMediaView?.setMediaContent(nativeAd.mediaContent)
                                    binding.tvAdTitle?.text = nativeAd.headline
                                    nativeAdView.headlineView = binding.tvAdTitle
                                    binding.tvAdContent?.text = nativeAd.body
                                    nativeAdView.bodyView = binding.tvAdContent
                                    nativeAdView.callToActionView = binding.tvAdAction
                                    nativeAdView.mediaView = binding.nativeMediaView
                                    nativeAdView.setNativeAd(nativeAd)
                                }
                                // The impression is tracked only when the binding and its
                                // nativeAdView exist, even though analytics were already logged
                                // above.
                                NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.CHANNEL, nativeAd)
                            }
                        }
                    }
                }
            }
            3 -> { // UPDATE_AD_LAYOUT
                // This branch uses a safe cast, so values that are not a DeviceEvent2 are
                // accepted.
                val event = data as? DeviceEvent2
                val activity = owner as IRRemoteActivity
                // The ad layout is refreshed on every change, but banner and native loads start
                // only when UniversalDeviceControl reports the network as ready.
                activity.updateAdLayout()
                if (UniversalDeviceControl.isNetworkReady()) {
                    activity.loadBannerAd()
                    activity.viewModel.loadNativeAd()
                }
            }
            else -> { // MEDIA_BROWSE_ADS
                // This branch handles every kind other than 0 to 3, not just one value.
                val event = data as DeviceEvent2
                val activity = owner as MediaBrowseActivity
                activity.updateAds()
                if (UniversalDeviceControl.isNetworkReady()) {
                    activity.updateBannerAdSize()
                    val vm = activity.viewModel
                    // With the network ready, the banner is resized and the native ad placement is
                    // picked from the view model: includeZeroDuration true selects ALBUM_IMAGE,
                    // false selects ALBUM_VIDEO.
                    NativeAdTracker.setPlacement(
                        if (vm.includeZeroDuration) NativeAdTracker.AdPlacement.ALBUM_IMAGE 
                        else NativeAdTracker.AdPlacement.ALBUM_VIDEO
                    )
                }
            }
        }
    }
}
