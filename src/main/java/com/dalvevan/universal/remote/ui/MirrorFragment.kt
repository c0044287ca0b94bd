/*
 * Runs the mirror tab: a screen-mirror button, photo and video cast buttons that lead to a media
 * browser, a mini player, a native ad slot and a title button that opens billing. Every mirror or
 * cast click first passes DeviceFeatureHelper.checkFeatureSupported. A cast click then logs
 * analytics and checks media read permissions. It either opens MediaBrowseActivity directly or
 * asks for permissions through a launcher registered in onCreate, whose result opens the browser.
 * ConnectViewModel drives the ad and title state: onPause requests a native ad, onResume loads it,
 * and observers tied to the view lifecycle refresh the ad slot, the mini player and the billing
 * icon.
 */
package com.dalvevan.universal.remote.ui

import app.purchase.SubscriptionManager
import app.ui.callbacks.OpenBillingAction
import app.ui.callbacks.MirrorClickHandler
import app.display.SystemBars
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ads3.ActionTracker
import app.ads3.NativeAdTracker
import app.binding.TrackedFragment
import app.consent.DeviceFeatureHelper
import app.consent.UiUtils
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import app.util6.setOnSafeClickListener
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.FragmentMirrorBinding
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.ConnectViewModel

class MirrorFragment : TrackedFragment<FragmentMirrorBinding>() {
    /**
     * Registered in onCreate because result launchers must be registered before the fragment
     * starts; while null, the launch call in onCastClicked does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Set by onCastClicked before permissions are asked, so the permission callback, which gets no
     * view, can still tell openMediaBrowser whether photos or videos were chosen.
     */
    private var lastClickedView: View? = null

    val viewModel: ConnectViewModel by lazy { ViewModelProvider(this)[ConnectViewModel::class.java] }
    /**
     * Read in onViewCreated to pick the ad placement and mini player mode, and in click handlers
     * for analytics, so it must be set before the view is created.
     */
    var isFromRemoteCenter = false

    /**
     * Gates the native ad observer so the ad slot only refreshes while the tab is resumed;
     * onResume refreshes it directly.
     */
    private var isResumed = false

    /** True from the native ad request on pause until the tab is resumed. */
    var isNativeRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (result.values.any { it }) {
                openMediaBrowser()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the bind calls made in onViewCreated and in the connection observer.
        binding?.mirrorFragmentMiniPlayer?.unbind()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        isNativeRequested = true
        viewModel.requestNativeAd()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        isNativeRequested = false
        val params = Bundle()
        AnalyticsManager.logEvent("tab_mirror_page_display", params)
        EventLogger.logEvent(params, "tab_mirror_page_display")

        if (viewModel.isNetworkUsable()) {
            // Pulses the billing button only when the network is usable, since
            // updateTitleRightImage hides it otherwise.
            binding?.titleView?.rightImg?.let { UiUtils.pulseView(it, false) }
        }
        viewModel.loadNativeAd()
        updateNativeAdVisibility()
        updateTitleRightImage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onResume runs after onViewCreated, so the loadNativeAd call there already sees this
        // placement.
        viewModel.nativeType =
            if (isFromRemoteCenter) NativeAdTracker.AdPlacement.MIRROR_HOME else NativeAdTracker.AdPlacement.MIRROR_WIFI_HOME

        binding?.titleView?.let { titleView ->
            val lp = titleView.layoutParams as ConstraintLayout.LayoutParams
            // Moves the title down by the status bar height so it is not drawn under the status
            // bar.
            lp.topMargin = SystemBars.statusBarHeight
            titleView.layoutParams = lp
        }
        binding?.nativeAction?.isEnabled = false
        binding?.nativeActionBg?.isEnabled = false
        binding?.nativeActionLandscape?.isEnabled = false
        binding?.nativeActionLandscapeBg?.isEnabled = false
        binding?.titleView?.rightImg?.setOnClickListener {
            OpenBillingAction(requireActivity(), "mirror").invoke()
        }

        binding?.mirrorMirror?.setOnSafeClickListener {
            // Mirroring starts only if the feature check passes; otherwise the click is ignored
            // here.
            if (DeviceFeatureHelper.checkFeatureSupported(requireContext(), parentFragmentManager, "FragmentMirror", false, isFromRemoteCenter)) {
                MirrorClickHandler(this).invoke(it)
            }
        }

        binding?.mirrorCastPhoto?.setOnClickListener { view ->
            onCastClicked(view)
        }

        binding?.mirrorCastVideo?.setOnClickListener { view ->
            onCastClicked(view)
        }

        binding?.mirrorFragmentMiniPlayer?.parentIsFromRemoteCenter = isFromRemoteCenter
        // Bound once here and again by the connection observer whenever the state becomes
        // CONNECTED.
        binding?.mirrorFragmentMiniPlayer?.bind(activity, false, null)
        observeEvent(viewModel)
    }

    /** Stops the loading animation of both native ad cards. */
    fun stopNativeLoading() {
        binding?.loadingWrapper?.stopAnimation()
        binding?.loadingWrapperLandscape?.stopAnimation()
    }

    fun updateNativeAdVisibility() {
        binding?.nativeAdView?.isVisible = viewModel.hasNativeView()
    }

    fun updateTitleRightImage() {//刷新免广按钮
        binding?.titleView?.rightImg?.isVisible = viewModel.isNetworkUsable()
        // The icon is only swapped while the button is shown; when hidden it keeps its last image.
        if (binding?.titleView?.rightImg?.visibility == View.VISIBLE) {
            binding?.titleView?.rightImg?.setImageResource(if (SubscriptionManager.shouldRemoveAds()) R.drawable.icon_billing_no_ad else R.drawable.icon_billing_pro)
        }
    }

    private fun observeEvent(viewModel: ConnectViewModel) {
        viewModel.observeConnectionState(viewLifecycleOwner, Observer { connected ->
            if (connected.first == ConnectViewModel.State.CONNECTED) {
                binding?.mirrorFragmentMiniPlayer?.bind(activity, false, null)
            }
        })

        viewModel.observeNativeAd(viewLifecycleOwner, Observer {
            if (isResumed) {
                updateNativeAdVisibility()
            }
        })

        viewModel.observeNetworkTime(viewLifecycleOwner, Observer {
            updateTitleRightImage()
        })
    }

    fun openMediaBrowser() {
        // The flag is true only when the last cast click was the photo button, so a video click or
        // a null lastClickedView gives false; the callback refreshes the ad slot.
        MediaBrowseActivity.start(activity, binding?.mirrorCastPhoto == lastClickedView, isFromRemoteCenter) {
            updateNativeAdVisibility()
        }
    }

    fun onCastClicked(view: View) {
        if (DeviceFeatureHelper.checkFeatureSupported(requireContext(), parentFragmentManager, "FragmentMirror", false, isFromRemoteCenter)) {
            lastClickedView = view
            val params = Bundle().apply {
                putString("position", if (isFromRemoteCenter) "my_remote_cast" else "wifi_cast")
            }
            // The event name follows the clicked button: the photo button gives cast_photo_cast,
            // any other view gives cast_video_cast.
            AnalyticsManager.logEvent( if (binding?.mirrorCastPhoto == lastClickedView) "cast_photo_cast" else "cast_video_cast", params)
            EventLogger.logEvent(params, if (binding?.mirrorCastPhoto == lastClickedView) "cast_photo_cast" else "cast_video_cast")

            // The pre-check only runs on Android 14 and later; on older versions the flow always
            // goes straight to the permission request and relies on its callback to open the
            // browser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // A value of -1 means permissions must be requested, and any other value skips the
                // request; it stays -1 if context is null.
                var check = -1
                context?.let {//检查权限
                    check = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            val hasImagePermission =
                                ContextCompat.checkSelfPermission(it, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                            val hasVideoPermission =
                                ContextCompat.checkSelfPermission(it, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                            // Returns 0 when images and videos are both readable, 19991 when
                            // neither is but user-selected access is granted, and -1 otherwise;
                            // for example, images granted but videos denied gives -1.
                            val check = if (hasImagePermission && hasVideoPermission) {
                                0
                            } else if (!hasImagePermission && !hasVideoPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                                ContextCompat.checkSelfPermission(it, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                                // only user-selected media is accessible
                                19991
                            } else {
                                -1
                            }
                            check
                        }

                        else -> {
                            ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                    }
                }
                if (-1 != check) {
                    // Passes the media type and a callback that opens the browser; the return
                    // skips the permission request below.
                    ActionTracker.track(if (binding?.mirrorCastPhoto == view) ActionTracker.ActionType.IMAGE else ActionTracker.ActionType.VIDEO, {
                        openMediaBrowser()
                    })
                    return
                }
            }
            //申请权限
            permissionLauncher?.launch(
                when {
                    // Android 14 and later asks for the chosen type plus user-selected access, so
                    // either grant passes the callback; Android 13 asks for one type, and older
                    // versions ask for external storage.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                        when{
                            binding?.mirrorCastPhoto == view -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                            else -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        }
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        arrayOf(if (binding?.mirrorCastPhoto == view) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_MEDIA_VIDEO)
                    }

                    else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            )
        }
    }
}
