/*
 * Routes LiveData values to one of nine screen reactions, chosen once by the integer type given at
 * construction. Types 0 to 7 each cast target to a specific activity or fragment, and every other
 * value falls through to the SelectZalvaTecActivity branch. onChanged is the only entry point and
 * keeps no state of its own. It works through the target's view model, view bindings, dialogs and
 * timers, so target must be the class its type expects or the cast throws ClassCastException.
 * Types 1, 2 and 6 also require value to be a non-null DeviceEvent2 or UniversalMirrorEvent, while
 * type 5 ignores a null ad.
 */
package app.ui.callbacks

import app.zalvatec.ZalvaTecWrapper
import action.AnalyticsHolder
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.IRPrepareActivity
import com.dalvevan.universal.remote.ui.InfraredRemoteTestActivity
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.SaveRemoteActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import remote.market.analytics.AnalyticsManager
import device.ConnectionState
import device.DeviceEvent
import device.DeviceEvent2
import brand.DeviceBrand
import app.ads.AnalyticsEventHandler
import app.ads3.NativeAdTracker
import app.eventlog.EventLogger
import app.consent.AnalyticsHelper
import app.ui2.UniversalNotifyDialog
import app.mirror2.MirrorManager
import app.mirror2.MirrorPrepareState
import app.mirror2.UniversalMirrorEvent

/**
 * 按 type 分发各页面订阅的 LiveData 事件。
 */
class ActivityEventHandler(val target: Any, val type: Int) : Observer<Any?> {
    /**
     * The when tests the handler's fixed type, not the class of value, so the same emitted object
     * can mean different things to different handler instances.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
            // Type 0 ignores the emitted value, and any emission just triggers a resync.
            val activity = target as CastImageActivity
            activity.syncWithPlayer()
        }
            1 -> {
            val activity = target as ConnectActivity
            (value as DeviceEvent2).let { deviceEvent ->
                when (deviceEvent.value) {
                    ConnectionState.DISCONNECTED -> {
                        // DISCONNECTED only stops the countdown and changes nothing else on
                        // screen.
                        activity.cancelCountdown()
                    }

                    ConnectionState.PAIRING -> {
                        activity.cancelCountdown()

                        // All devices are scanned, but the pairing dialog opens only for a device
                        // whose brand is in nativeType, whose own status is PAIRING and whose
                        // brand is GOOGLE_TV; other brands get nothing here.
                        activity.viewModel.getDevices().forEach { device ->
                            if (activity.viewModel.nativeType.contains(device.brand)) {
                                if (device.status == ConnectionState.PAIRING) {
                                    when (device.brand) {
                                        DeviceBrand.GOOGLE_TV -> activity.showPairDialog(device)
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }

                    ConnectionState.CONNECTED -> {
                        // The whole sequence runs once per device already in CONNECTED state, so
                        // two connected devices mean connectDevice runs twice and both success
                        // events are logged twice.
                        activity.viewModel.getDevices().forEach { device ->
                            if (device.status == ConnectionState.CONNECTED) {
                                // The four dialog references are nullable, so a dialog that was
                                // never created is simply skipped before connectDevice runs.
                                activity.cancelCountdown()
                                activity.spareDialog?.dismiss()
                                activity.noticeDialog?.dismiss()
                                activity.pairDialog?.dismiss()
                                activity.extraDialog?.dismiss()
                                activity.connectDevice(device)
                                // 埋点
                                val type = when (device.brand.ordinal) {
                                    0 -> "roku"
                                    1, 7, 13 -> "samsung"
                                    2 -> "firetv"
                                    3, 8 -> "lg"
                                    6 -> "apple"
                                    9 -> "vizio"
                                    10 -> "sony"
                                    11 -> "google"
                                    14 -> "hisense"
                                    else -> "others"
                                }
                                // The brand label comes from the enum's ordinal, not its name, so
                                // reordering DeviceBrand changes it. For example, ordinal 7 logs
                                // connect_samsung_success and ordinal 4 logs
                                // connect_others_success. The local type used here shadows the
                                // handler's type property inside this block.
                                AnalyticsHolder.logger?.logEvent(Bundle(), "connect_device_success")
                                AnalyticsHolder.logger?.logEvent(Bundle(), "connect_${type}_success")
                            }
                        }
                    }

                    ConnectionState.CONNECTING -> {
                        activity.viewModel.getDevices().forEach { device ->
                            if (device.status == ConnectionState.CONNECTING) {
                                when (device.brand) {
                                    DeviceBrand.AMAZON -> {
                                        // The previous timer is cancelled before its reference is
                                        // replaced, so a repeated CONNECTING event for an AMAZON
                                        // device starts a fresh AmazonRemindTimer instead of
                                        // leaving the old one running.
                                        activity.timer?.cancel()
                                        activity.timer = null
                                        activity.timer = AmazonRemindTimer(activity)
                                        activity.timer?.start()
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }

                    else -> {}
                }
                // Runs after every connection state, including states with no branch above, so the
                // device list is refreshed on each type 1 event.
                activity.loadDevices()
            }
        }
            2 -> {
            (value as DeviceEvent2).let { deviceEvent ->
                if (deviceEvent.type == DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT &&
                    deviceEvent.value == DeviceEvent.DataKey.CHANNEL_LIST) {
                    // Only a DEVICE_CUSTOM_EVENT carrying CHANNEL_LIST reaches this cast; any
                    // other event leaves the fragment untouched.
                    val channel = target as FragmentChannel
                    // onChannelsLoaded runs only if the fragment has a device and the payload is a
                    // Boolean. A missing device or a non-Boolean payload skips it, but
                    // updateViewVisibility below still runs.
                    channel.device?.let { d -> (deviceEvent.payload as? Boolean)?.let { p -> channel.onChannelsLoaded(d, p) } }
                    channel.updateViewVisibility()
                }
            }
        }
            3 -> {
            val activity = target as IRPrepareActivity
            // Type 3 ignores value and refreshes ad visibility first, then banner height.
            activity.updateAdVisibility()
            activity.adjustBannerHeight()
        }
            4 -> {
            val activity = target as InfraredRemoteTestActivity
            // Type 4 also ignores value and only refreshes the test status.
            activity.updateTestStatus()
        }
            5 -> {
            (value as NativeAd?)?.let { nativeAd ->
                val activity = target as MainActivity
                // A non-null ad is bound only while isNativeAdVisible is true. The same empty
                // bundle is sent to both analytics back ends.
                if (activity.isNativeAdVisible) {
                    val bundle = Bundle()
                    AnalyticsManager.logEvent("native_exit_device_user_trigger", bundle)
                    AnalyticsHelper.logEvent(bundle, "native_exit_device_user_trigger")
                    activity.binding.mainNativeWrapper.stopAnimation()
                    activity.binding.mainNativeWrapperLandscape.stopAnimation()
                    // 根据素材宽高比选择横版或竖版布局
                    val isLandscape = nativeAd.mediaContent?.aspectRatio == 0.0f ||
                        (nativeAd.mediaContent?.aspectRatio ?: 0.0f) >= 1.0f
                    // An aspectRatio of 0.0 or at least 1.0 selects landscape: 1.78 (16:9) or 1.0
                    // is landscape, and 0.8 is portrait. A null mediaContent fails both tests and
                    // is treated as portrait. Only one of the two wrappers is left visible.
                    activity.binding.mainNativeWrapper.visibility = if (isLandscape) View.GONE else View.VISIBLE
                    activity.binding.mainNativeWrapperLandscape.visibility = if (isLandscape) View.VISIBLE else View.GONE
                    // nativeAdView and nativeIconView point at the views of the chosen
                    // orientation, so the icon handling below serves both layouts.
                    val nativeAdView: NativeAdView = if (isLandscape) activity.binding.mainNativeAdLandscape
                    else activity.binding.mainNativeAd
                    val nativeIconView: ImageView = if (isLandscape) activity.binding.mainIvAdIconLandscape
                    else activity.binding.mainIvAdIcon
                    // A BitmapDrawable whose bitmap is null or recycled is handled like a missing
                    // icon: the image is cleared and the icon view is unregistered from the ad
                    // view. Any other drawable is set as it is.
                    nativeAd.icon?.drawable?.let { drawable ->
                        if (drawable is BitmapDrawable) {
                            val bitmap = drawable.bitmap
                            if (bitmap != null && bitmap.isRecycled == false) {
                                nativeIconView.setImageDrawable(drawable)
                                nativeAdView.iconView = nativeIconView
                            } else {
                                nativeIconView.setImageDrawable(null)
                                nativeAdView.iconView = null
                            }
                        } else {
                            nativeIconView.setImageDrawable(drawable)
                            nativeAdView.iconView = nativeIconView
                        }
                    } ?: run {
                        nativeIconView.setImageDrawable(null)
                        nativeAdView.iconView = null
                    }
                    if (isLandscape) {
                        activity.binding.mainTvAdLandscape.visibility = View.VISIBLE
                        (activity.binding.mainTvAdTitleLandscape.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                            lp.marginStart = activity.resources.getDimension(R.dimen.dp_5).toInt()
                            activity.binding.mainTvAdTitleLandscape.layoutParams = lp
                        }
                        (activity.binding.mainTvAdContentLandscape.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                            lp.topMargin = 0
                            activity.binding.mainTvAdContentLandscape.layoutParams = lp
                        }
                        // The call-to-action is re-enabled and given the install label every time
                        // an ad is bound, in either orientation.
                        activity.binding.mainTvAdActionLandscape.isEnabled = true
                        activity.binding.mainTvAdActionLandscape.text = activity.getString(R.string.string_install)
                        activity.binding.mainNativeMediaViewLandscape.setMediaContent(nativeAd.mediaContent)
                        activity.binding.mainTvAdTitleLandscape.text = nativeAd.headline
                        nativeAdView.headlineView = activity.binding.mainTvAdTitleLandscape
                        activity.binding.mainTvAdContentLandscape.text = nativeAd.body
                        nativeAdView.bodyView = activity.binding.mainTvAdContentLandscape
                        nativeAdView.callToActionView = activity.binding.mainTvAdActionLandscape
                        nativeAdView.mediaView = activity.binding.mainNativeMediaViewLandscape
                    } else {
                        activity.binding.mainTvAdAction.isEnabled = true
                        activity.binding.mainTvAdAction.text = activity.getString(R.string.string_install)
                        activity.binding.mainNativeMediaView.setMediaContent(nativeAd.mediaContent)
                        activity.binding.mainTvAdTitle.text = nativeAd.headline
                        nativeAdView.headlineView = activity.binding.mainTvAdTitle
                        activity.binding.mainTvAdContent.text = nativeAd.body
                        nativeAdView.bodyView = activity.binding.mainTvAdContent
                        nativeAdView.callToActionView = activity.binding.mainTvAdAction
                        nativeAdView.mediaView = activity.binding.mainNativeMediaView
                    }
                    // setNativeAd is called only after every asset view is registered, so the ad
                    // view knows all its assets when the ad is attached. The impression is then
                    // reported under the EXIT placement.
                    nativeAdView.setNativeAd(nativeAd)
                    // 上报广告展示
                    NativeAdTracker.trackImpression(NativeAdTracker.AdPlacement.EXIT, nativeAd)
                }
            }
        }
            6 -> {
            val mirror = target as MirrorActivity
            (value as UniversalMirrorEvent).let { ev ->
                if (ev.subType == MirrorPrepareState.SUCCESS) {
                    // On SUCCESS, work happens only when a cast device exists: mirrorStartTime is
                    // reset to 0, then a frame is queued on the latest session. With no latest
                    // session, return@let quietly ends the block, and an id missing from
                    // sessionsById is skipped by the safe call.
                    if (mirror.castDevice != null) {
                        MirrorManager.mirrorStartTime = 0
                        val sessionId = MirrorManager.getLatestSession()?.id ?: return@let
                        MirrorManager.sessionsById[sessionId]?.queueFrame(mirror, sessionId)
                    }
                } else if (ev.subType == MirrorPrepareState.NEED_INSTALL_RECEIVER) {
                    // NEED_INSTALL_RECEIVER hides the loading view whether or not the dialog is
                    // shown.
                    mirror.setLoadingVisible(false)
                    // installDialogShown is set to true before the dialog is shown. The install dialog
                    // therefore appears at most once while the flag stays true.
                    if (!mirror.installDialogShown) {
                        val dialog = UniversalNotifyDialog()
                        dialog.isCancelable = false
                        dialog.animStyle = 13
                        // The dialog cannot be cancelled. Dismissing it hands control to the
                        // activity's back-press dispatcher.
                        dialog.dismissCallback = { mirror.onBackPressedDispatcher.onBackPressed() }
                        dialog.cancelHandler = { _ -> }
                        dialog.pairListener = AnalyticsEventHandler(5)
                        mirror.installDialogShown = true
                        val bundle = Bundle()
                        // The display event is logged only when the dialog is actually shown, once
                        // to each analytics back end with a shared bundle.
                        AnalyticsManager.logEvent("download_fire_mirror_receiver_display", bundle)
                        AnalyticsHelper.logEvent(bundle, "download_fire_mirror_receiver_display")
                        val fragmentManager = mirror.supportFragmentManager
                        dialog.show(fragmentManager, "Install_Amazon_Receiver_Dialog")
                    }
                }
            }
        }
            7 -> {
            val activity = target as SaveRemoteActivity
            // Type 7 always refreshes the ad layout, but resizes the banner and requests a native
            // ad only when the network is usable.
            activity.updateAdLayout()
            if (activity.viewModel.isNetworkUsable()) {
                activity.adjustBannerHeight()
                activity.viewModel.loadNativeAd()
            }
        }
            else -> {
            // Any type other than 0 to 7 ends up here and expects a SelectZalvaTecActivity. With
            // no remote devices, the loading view is shown and the list is left as it is. With
            // three devices, three ZalvaTecWrapper items are passed to updateBrandList and then
            // the loading view is hidden.
            val activity = target as SelectZalvaTecActivity
            val devices = activity.viewModel.getRemoteDevices().map { ZalvaTecWrapper(it) }
            if (devices.isEmpty()) {
                activity.setLoadingVisible(true)
            } else {
                activity.updateBrandList(devices, false)
                activity.setLoadingVisible(false)
            }
        }
        }
    }
}
