/*
 * Shows the channel list of the connected remote device in a searchable single-column
 * RecyclerView, with an empty, not-supported or connect state and an optional native ad area. On
 * resume it reads the connected device from the activity-scoped DeviceViewModel and refreshes the
 * views. It then starts a channel fetch and shows the cached list at once, and onChannelsLoaded
 * replaces the list when results arrive. Every change to channels or searchQuery goes through
 * applySearchFilter, which uses the query as a regular expression and puts the matching subset
 * into channelAdapter. isResumed is set in onResume and cleared in onPause, and it gates search
 * handling and analytics logging.
 */
package com.dalvevan.universal.remote.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads3.NativeAdTracker
import app.binding.TrackedFragment
import app.consent.UiUtils
import app.eventlog.EventLogger
import app.purchase.SubscriptionManager
import app.channel.ChannelManager
import app.device.task.UniversalDeviceControl
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.ActionDispatchObserver
import app.ui.callbacks.ActivityEventHandler
import app.ui.callbacks.ChannelAnimEndListener
import app.ui.callbacks.ChannelClickListener
import app.ui.callbacks.ChannelSearchListener
import app.ui.callbacks.ChannelSearchWatcher
import app.ui.callbacks.LifecycleEventDispatcher
import app.ui.callbacks.ListItemClickHandler
import app.ui.callbacks.ScreenCommandObserver
import app.ui.callbacks.ScreenEventObserver
import app.ui.callbacks.ScreenUpdateObserver
import app.ui.callbacks.ScreenEventObserver2
import app.ui2.DividerItemDecoration
import app.ui2.ItemClickHandler
import app.util6.LayoutWatcher
import app.util6.animateVisibility
import brand.DeviceBrand
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.FragmentChannelBinding
import com.dalvevan.universal.remote.databinding.LayoutChannelItemViewBinding
import com.bumptech.glide.Glide
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import app.channel.ChannelInfo
import device.DeviceEvent
import device.RemoteDevice
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.analytics.AnalyticsManager
import remote.viewmodel.DeviceViewModel

class FragmentChannel : TrackedFragment<FragmentChannelBinding>() {

    /**
     * Scoped to the activity, so every fragment of that activity gets the same DeviceViewModel.
     * Being lazy, requireActivity runs only on first access, which must come after the fragment is
     * attached.
     */
    val viewModel: DeviceViewModel by lazy { ViewModelProvider(requireActivity())[DeviceViewModel::class.java] }
    /**
     * Brands that get no channel fetch: startLoadingChannels returns early for them, and
     * updateViewVisibility shows the not-supported message instead of a list.
     */
    val unsupportedTypes = listOf(
        DeviceBrand.APPLE,
        DeviceBrand.SAMSUNG_LEGACY,
        DeviceBrand.GOOGLE_TV
    )
    /**
     * Brands whose left refresh image stays hidden even when connected, although their channels
     * are still fetched.
     */
    val otherTypes = listOf(DeviceBrand.OTHER_TIZEN)
    /**
     * Always holds the filtered subset of channels, never channels itself.
     */
    val channelAdapter = BaseBindingRcvAdapter(
        ChannelViewHolder::class.java
    )
    /**
     * A single reused instance: createItemDecoration changes and returns this same object, so
     * updateViewVisibility can remove it and add it back without stacking copies on the list.
     */
    val spacingDecoration = DividerItemDecoration()
    @JvmField
    var device: RemoteDevice? = null
    /**
     * Empty means no filter. Any other value is compiled as a regular expression.
     */
    var searchQuery = ""
    var loadingAnimator: ObjectAnimator? = null
    /**
     * The full, unfiltered list. Iterating a CopyOnWriteArrayList works on a snapshot, so
     * filtering cannot throw ConcurrentModificationException while the list is being replaced.
     */
    val channels = CopyOnWriteArrayList<ChannelInfo>()
    private var isResumed = false

    /** The keyboard watcher acts on the search views only while this page is showing. */
    val isSearchEnabled: Boolean
        get() = isResumed

    @SuppressLint("NotifyDataSetChanged")
    fun applySearchFilter() {
        var filteredList: List<ChannelInfo>
        try {
            filteredList = channels.filter { channel ->
                searchQuery.isEmpty() || Pattern.compile(searchQuery)
                    .matcher(channel.channelName).find()
            }
        } catch (e: Exception) {
            // An invalid search pattern shows no channels
            filteredList = emptyList()
        }
        // The whole list is replaced and redrawn with no diffing, so any change of query or data
        // rebinds every row.
        channelAdapter.setDatas(filteredList)
        channelAdapter.notifyDataSetChanged()
    }

    var isFirstLoad = false

    /**
     * Clears both the input text and the query. If neither the cancel view nor the left image is
     * visible, the left image fades back in over 100 ms.
     */
    fun resetSearch() {
        this.binding?.inputText?.setText("")
        this.searchQuery = ""
        if (this.binding?.cancelView?.visibility != View.VISIBLE && this.binding?.titleView?.leftImg?.visibility != View.VISIBLE) {
            this.binding?.titleView?.leftImg?.let {
                it.animateVisibility(
                    true,
                    100L,
                    null
                )
            }
        }

    }


    /**
     * The spacing is computed in pixels. For example, with a 1080 px wide screen and dp_16 = 48
     * px, the available width is 1080 - 96 = 984 and the ad height is 984 * 0.83965015 ≈ 826.
     * Adding dp_15 = 45 px gives a bottom gap of about 871 px.
     */
    fun createItemDecoration(): DividerItemDecoration {
        // Leaves room below the last item for the native ad when it is shown
        val spacing = if (this.viewModel.isChannelViewOpen()) {
            val topSpacing = resources.getDimension(R.dimen.dp_15)
            val availableWidth = resources.displayMetrics.widthPixels - (resources.getDimension(R.dimen.dp_16) * 2)
            val nativeAdHeight = availableWidth * 0.83965015f
            nativeAdHeight + topSpacing
        } else {
            resources.getDimension(R.dimen.dp_15)
        }
        return spacingDecoration.apply {
            lastItemBottomSpacing = spacing
        }
    }

    /**
     * Maps the brand to a lowercase platform key, and the LG and Samsung variants each collapse
     * into one key. A null device or an unlisted brand gives "".
     */
    fun getPlatformName(): String {
        return when (device?.brand) {
            DeviceBrand.ROKU -> "roku"
            DeviceBrand.AMAZON -> "firetv"
            DeviceBrand.LG_WEBOS, DeviceBrand.LG_NetCAST -> "lg"
            DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.OTHER_TIZEN -> "samsung"
            DeviceBrand.VIZIO -> "vizio"
            DeviceBrand.SONY_LEGACY -> "sony"
            DeviceBrand.GOOGLE_TV -> "googletv"
            DeviceBrand.HISENSE -> "hisense"
            else -> ""
        }
    }

    /**
     * isResumed is cleared first so search callbacks stop acting on this page. When there is no
     * search text and the cancel view is hidden, only the ad listener is removed. Otherwise the
     * keyboard is hidden and the search is reset, so the page returns unfiltered. The ad listener
     * is removed on both paths, which pairs with addListener in onResume.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        val hasSearchText = binding?.inputText?.text?.isNotEmpty() == true
        if (!hasSearchText && binding?.cancelView?.visibility != View.VISIBLE) {
            NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.CHANNEL)
            return
        }

        activity?.let {
            // The safe cast and the null-safe calls turn a missing service into a no-op.
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        resetSearch()
        NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.CHANNEL)
    }

    /**
     * The device is read before updateViewVisibility and startLoadingChannels because both of them
     * depend on it. The cached list from DeviceViewModel.channelsFor is shown at once, filtered by
     * the current query, while the fetch runs.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        // The same empty bundle goes to both loggers under one event name.
        Bundle().let { bundle ->
            AnalyticsManager.logEvent("channel_page_display", bundle)
            EventLogger.logEvent(bundle, "channel_page_display")
        }
        if (viewModel.isCasting) {
            binding?.titleView?.rightImg?.let { UiUtils.pulseView(it, false) }
        }
        device = viewModel.getConnectedDevice()
        updateViewVisibility()
        updateRightImage()
        startLoadingChannels()

        device?.let {
            channels.clear()
            channels.addAll(DeviceViewModel.channelsFor(it))
            applySearchFilter()
        }

        val adPlacement = NativeAdTracker.AdPlacement.CHANNEL
        NativeAdTracker.addListener(adPlacement, viewModel.adListener)
    }

    /**
     * Returns without doing anything when there is no device or the brand is unsupported.
     * Otherwise it spins the left image while the fetch runs and sends a FETCH_CHANNEL action
     * through UniversalDeviceControl. The results come back later through onChannelsLoaded.
     */
    fun startLoadingChannels() {

        val channelDevice = this.device ?: return
        val deviceBrand = channelDevice.brand
        if (unsupportedTypes.contains(deviceBrand)) {
            return
        }

        // The spin is skipped when the fragment is detached or the title has no left image, but
        // the fetch is still sent.
        if (!isDetached) {
            if (binding?.titleView?.leftImg != null) {
                // The animator is built once per left image and reused, so its repeat count is fixed
                // by the brand of the device present when it was first created.
                if (loadingAnimator == null || loadingAnimator?.target !== binding?.titleView?.leftImg) {
                    val imageView = binding?.titleView?.leftImg
                    loadingAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
                        // repeatCount counts extra turns on top of the first. So VIZIO spins 5
                        // times for 5 × 700 ms = 3.5 s, and every other brand spins 3 times for
                        // 2.1 s.
                        repeatCount = if (device?.brand == DeviceBrand.VIZIO) 4 else 2
                        duration = 700L
                        interpolator = LinearInterpolator()
                        addListener(ChannelAnimEndListener(this@FragmentChannel))
                    }
                }
                // The image stays disabled so the user cannot start another load while it spins.
                // ChannelAnimEndListener receives the fragment when the animation ends.
                binding?.titleView?.leftImg?.isEnabled = false
                loadingAnimator?.start()
            }
        }

        val channelGroups = ChannelManager.channelsByGroup
        when (deviceBrand) {
            DeviceBrand.GOOGLE_TV -> {
                ChannelManager.publishChannels(emptyList())
            }

            else -> {
                val listeners = UniversalDeviceControl.listeners
                val deviceEvent = DeviceEvent.CommandType.FETCH_CHANNEL
                UniversalDeviceControl.sendRemoteAction(channelDevice, deviceEvent, true)
            }
        }
    }

    /**
     * Reads the list from the DeviceViewModel cache for the given device rather than from a
     * parameter, replaces channels with it and filters again with the current query.
     */
    fun onChannelsLoaded(deviceInfo: RemoteDevice, shouldLog: Boolean) {
        val loadedChannels = DeviceViewModel.channelsFor(deviceInfo)
        channels.clear()
        channels.addAll(loadedChannels)
        applySearchFilter()

        // Logs only while the page is showing and the caller asks for it. Brands without a name
        // give "", so nothing is logged for them.
        if (isResumed && shouldLog) {
            val eventName = when (deviceInfo.brand) {
                DeviceBrand.SAMSUNG_TIZEN,
                DeviceBrand.OTHER_TIZEN,
                DeviceBrand.SAMSUNG_LEGACY -> "samsung_channel_list"

                DeviceBrand.LG_WEBOS,
                DeviceBrand.LG_NetCAST -> "lg_channel_list"

                DeviceBrand.AMAZON -> "firetv_channel_list"
                DeviceBrand.ROKU -> "roku_channel_list"
                DeviceBrand.VIZIO -> "vizio_channel_list"
                DeviceBrand.SONY_LEGACY -> "sony_channel_list"
                DeviceBrand.HISENSE -> "hisense_channel_list"
                else -> ""
            }

            if (eventName.isNotEmpty()) {
                // channel_count is the size of the full list, not of the filtered subset.
                val params = bundleOf("channel_count" to loadedChannels.size)
                AnalyticsManager.logEvent(eventName, params)
                EventLogger.logEvent(params, eventName)
            }
        }
    }

    fun updateViewVisibility() {
        val deviceInfo = this.device
        val isDeviceConnected = deviceInfo != null

        // True when there are no channels, or when there is no query and the adapter is empty. For
        // example, 5 channels with the query "xyz" matching none gives false, so the empty panel
        // stays hidden and the list just shows no rows.
        val isChannelListEmpty = (searchQuery.isEmpty() && channelAdapter.itemCount == 0) || channels.isEmpty()


        val deviceBrand = deviceInfo?.brand
        val isDeviceUnsupported = deviceInfo != null && unsupportedTypes.contains(deviceBrand)


        // The empty panel shows when no device is connected or the list counts as empty, and the
        // connect button shows only when no device is connected.
        binding?.nestedChannelEmpty?.visibility = if (!isChannelListEmpty && isDeviceConnected) View.GONE else View.VISIBLE
        binding?.btnChannelConnect?.visibility = if (!isDeviceConnected) View.VISIBLE else View.GONE

        // The checks run in priority order: not connected, then unsupported, then simply empty.
        // The width below uses the same order, giving 85, 98 or 66 dp.
        binding?.channelEmptyIcon?.setImageResource(when {
            !isDeviceConnected -> R.drawable.icon_channel_tv
            isDeviceUnsupported -> R.drawable.icon_channel_not_support
            else -> R.drawable.icon_channel_empty
        })

        binding?.channelEmptyIcon?.layoutParams?.width = (when {
            !isDeviceConnected -> resources.getDimension(R.dimen.dp_85)
            isDeviceUnsupported -> resources.getDimension(R.dimen.dp_98)
            else -> resources.getDimension(R.dimen.dp_66)
        }).toInt()

        binding?.channelEmptyTitle?.visibility = if (isDeviceUnsupported) View.GONE else View.VISIBLE
        binding?.channelNotSupport?.visibility = if (isDeviceUnsupported) View.VISIBLE else View.GONE
        if (binding?.channelNotSupport?.visibility == View.VISIBLE) {
            // APPLE gets the under-development text, and every other unsupported brand gets the
            // not-supported text.
            binding?.channelNotSupport?.text = if (DeviceBrand.APPLE == device?.brand) getString(R.string.string_this_feature_is_under_development_and) else getString(R.string.string_do_not_support_the_system)
        }

        binding?.channelEmptyTitle?.text = getString(if (!isDeviceConnected) R.string.string_please_connect_your else R.string.string_no_channel)

        binding?.channelConnect?.visibility = if (isDeviceConnected && !isChannelListEmpty) View.VISIBLE else View.GONE

        // The refresh image appears only with an empty query, a connected device, a supported
        // brand and a brand outside otherTypes.
        binding?.titleView?.leftImg?.visibility = if (searchQuery.isEmpty() && isDeviceConnected && !isDeviceUnsupported && !otherTypes.contains(deviceBrand)) View.VISIBLE else View.GONE

        // The native ad and its two wrappers follow isChannelViewOpen(). While it is open, exactly
        // one of the two wrappers shows, chosen by isPortrait.
        binding?.nativeAdView?.visibility = if (viewModel.isChannelViewOpen()) View.VISIBLE else View.GONE
        binding?.channelNativeWrapper?.visibility = if (viewModel.isChannelViewOpen() && !isPortrait) View.VISIBLE else View.GONE
        binding?.channelNativeWrapperLandscape?.visibility = if (viewModel.isChannelViewOpen() && isPortrait) View.VISIBLE else View.GONE

        // The decoration is removed before it is added again, so its new bottom spacing applies
        // without stacking a second copy.
        binding?.rvChannels?.removeItemDecoration(spacingDecoration)
        binding?.rvChannels?.addItemDecoration(createItemDecoration())
        (binding?.channelEmptyIcon?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Assigning layoutParams back to the view makes the view request a new layout, so the
            // new margin takes effect.
            topMargin = if (viewModel.isChannelViewOpen()) {
                resources.getDimension(R.dimen.dp_80).toInt()
            } else {
                0
            }
        }?.let { binding?.channelEmptyIcon?.layoutParams = it }
        (binding?.rvChannels?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            bottomMargin = if (viewModel.isChannelViewOpen()) {
                resources.getDimension(R.dimen.dp_20).toInt()
            } else {
                0
            }
        }?.let { binding?.rvChannels?.layoutParams = it }
        (binding?.nestedChannelEmpty?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The bottom margin equals the ad height plus dp_10, which keeps the empty panel above
            // the ad. A height of 0 in ConstraintLayout means match constraints, so the panel
            // fills the space left between its constraints.
            bottomMargin = if (viewModel.isChannelViewOpen()) {
                val adHeight = resources.displayMetrics.widthPixels - (resources.getDimension(R.dimen.dp_16) * 2)
                (adHeight * 0.83965015f + resources.getDimension(R.dimen.dp_10)).toInt()
            } else {
                0
            }
            height = if (viewModel.isChannelViewOpen()) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }?.let { binding?.nestedChannelEmpty?.layoutParams = it }
    }

    /**
     * The right image shows only while casting. The view above the input shows only while casting
     * and while ads are still on. The icon offers the pro plan while ads are on, and the no-ad
     * icon otherwise.
     */
    fun updateRightImage() {
        binding?.titleView?.rightImg?.visibility = if (viewModel.isCasting) View.VISIBLE else View.GONE
        binding?.viewAboveInputText?.visibility = if (!SubscriptionManager.shouldRemoveAds() && viewModel.isCasting) View.VISIBLE else View.GONE

        if (binding?.titleView?.rightImg?.visibility == View.VISIBLE) {
            binding?.titleView?.rightImg?.setImageResource(if (!SubscriptionManager.shouldRemoveAds()) R.drawable.icon_billing_pro else R.drawable.icon_billing_no_ad)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.titleView?.let {
            // Moves the title down by the status bar height. The hard cast assumes the title's
            // parent is a ConstraintLayout.
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = AppSettings.statusBarHeight
            }
        }
        // The device is read here so that the first updateViewVisibility call below already
        // reflects the connection.
        device = viewModel.getConnectedDevice()
        binding?.btnChannelConnect?.setOnClickListener(ChannelClickListener(this, 1))
        binding?.titleView?.rightImg?.setOnClickListener(com.applovin.impl.o00000_2(this, 4))
        binding?.titleView?.leftImg?.setOnClickListener(ChannelClickListener(this, 0))
        LayoutWatcher(activity).layoutListener = ChannelSearchListener(this)
        binding?.inputText?.addTextChangedListener(ChannelSearchWatcher(this))
        binding?.viewAboveInputText?.setOnClickListener(com.applovin.impl.o00O0O_2(this, 3))
        binding?.clearText?.setOnClickListener(com.smaato.sdk.interstitial.view.OooO0O0_2(this, 3))
        binding?.channelSearchShadow?.setOnClickListener(com.applovin.impl.Oooooo_2(this, 4))
        binding?.titleView?.setOnClickListener(com.applovin.impl.OoooooO_2(this, 4))
        binding?.cancelView?.setOnClickListener(com.facebook.login.OooO0OO_2(this, 4))

        // A staggered grid with one span is a single vertical column.
        binding?.rvChannels?.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding?.rvChannels?.addItemDecoration(createItemDecoration())
        binding?.rvChannels?.adapter = channelAdapter
        // One handler covers clicks on the whole row, and a second handles clicks on the
        // collect-status view inside each row.
        channelAdapter.addOnViewClickListener(listener = ListItemClickHandler(this, 1))
        channelAdapter.addOnViewClickListener(R.id.channel_collect_status, ItemClickHandler(this, 1))

        updateViewVisibility()

        // Each observer is tied to viewLifecycleOwner, so LiveData stops delivering to it once the
        // view is destroyed.
        viewModel.nativeAd.observe(viewLifecycleOwner, ActionDispatchObserver(this, 2))
        viewModel.statusEvents.observe(viewLifecycleOwner, ScreenEventObserver2(this, 1))
        viewModel.deviceEvents.observe(viewLifecycleOwner, LifecycleEventDispatcher(this, 2))
        viewModel.channelListEvents.observe(viewLifecycleOwner, ActivityEventHandler(this, 2))
        viewModel.connectedEvents.observe(viewLifecycleOwner, ScreenEventObserver(this, 2))
        viewModel.errorEvents.observe(viewLifecycleOwner, ScreenUpdateObserver(this, 3))
        viewModel.timeTick.observe(viewLifecycleOwner, ScreenCommandObserver(this, 2))
    }

    /**
     * Binds one ChannelInfo into a row showing its icon, its name and a collect toggle.
     */
    class ChannelViewHolder(binding: LayoutChannelItemViewBinding) :
        BaseBindingViewHolder<ChannelInfo, LayoutChannelItemViewBinding>(binding) {

        /**
         * Checks sources in priority order. An in-memory logo bitmap is stretched with FIT_XY.
         * Otherwise a non-empty iconUrl is loaded with Glide, showing the placeholder during
         * loading and on error. With neither, the placeholder is shown directly.
         */
        private fun setIcon(deviceInfo: ChannelInfo) {
            if (deviceInfo.logo != null) {
                binding.ivIcon.scaleType = ImageView.ScaleType.FIT_XY
                binding.ivIcon.setImageBitmap(deviceInfo.logo)
            } else {
                if (deviceInfo.iconUrl.isNotEmpty()) {
                    binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide
                        .with(itemView.context)
                        .load(deviceInfo.iconUrl)
                        .placeholder(R.drawable.icon_channel_placeholder)
                        .error(R.drawable.icon_channel_placeholder)
                        .into(binding.ivIcon)
                } else {
                    binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.ivIcon.setImageResource(R.drawable.icon_channel_placeholder)
                }
            }
        }

        override fun bindView(deviceInfo: ChannelInfo) {
            setIcon(deviceInfo)
            // An empty name hides the text view entirely instead of leaving a blank line.
            if (deviceInfo.channelName.isNotEmpty()) {
                binding.channelName.text = deviceInfo.channelName
                binding.channelName.visibility = View.VISIBLE
            } else {
                binding.channelName.visibility = View.GONE
            }

            // The collect toggle shows only when sortOrder is at most 10, so 10 shows it and 11
            // hides it. Its selected state mirrors isCollect.
            binding.channelCollectStatus.visibility = if (deviceInfo.sortOrder > 10) View.GONE else View.VISIBLE
            binding.channelCollectStatus.isSelected = deviceInfo.isCollect
        }
    }

    /**
     * Starts as true. updateViewVisibility reads it to choose which of the two ad wrappers to
     * show.
     */
    var isPortrait = true

}
