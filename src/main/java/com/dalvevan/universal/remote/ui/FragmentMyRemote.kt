/*
 * Shows the user's saved remote devices in a two-column grid, or an empty state picked from
 * MediaState's remote type when none are saved. onViewCreated wires click handlers, view-model
 * observers and a config-fetch listener once, while onEnter and onExit run on each visit to
 * refresh the list, load or request the native ad and log analytics. currentRemoteType carries the
 * last empty-state mode between refreshList calls so config-fetch refreshes log only on a change.
 * enterTime links onEnter to onExit for the stay-time event.
 */
package com.dalvevan.universal.remote.ui

import app.purchase.SubscriptionManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.FragmentMyRemoteBinding
import com.dalvevan.universal.remote.databinding.LayoutMyRemoteAddDeviceItemBinding
import com.dalvevan.universal.remote.databinding.LayoutMyRemoteDeviceItemBinding
import app.ads3.NativeAdTracker
import app.binding.TrackedFragment
import binding.TextSource as ViewBinding
import bundles.BundleFactory
import app.eventlog.EventLogger
import util.LazyFactory
import app.ui.callbacks.AddRemoteClickHandler
import app.ui.callbacks.AddRemoteClickListener
import app.ui.callbacks.MoreMenuClickListener
import app.ui.callbacks.MyRemoteNativeAdListener
import app.ui.callbacks.MyRemoteViewModelProvider
import app.ui.callbacks.RemoteItemClickHandler
import app.ui.callbacks.RemoteLongObserver
import app.ui.callbacks.RemoteModeClickListener
import app.ui.callbacks.SwitchEventListener
import app.ui2.ClickHandler
import app.ui2.UniversalNotifyDialog
import mediastate.MediaState
import remote.model.DeviceInfo as Device
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.config.OnFetchResultListener
import remote.viewmodel.ConnectViewModel
import app.display.SystemBars
import app.consent.UiUtils

class FragmentMyRemote : TrackedFragment<FragmentMyRemoteBinding>() {

    /**
     * Wall-clock milliseconds set in onEnter; onExit resets it to 0, so a second onExit without an
     * onEnter logs no duration.
     */
    var enterTime: Long = 0L

    var pendingFlag = false

    /**
     * Created on first use through LazyFactory.quickLazy with a provider bound to this fragment;
     * it supplies the device list, network state and native ad.
     */
    val connectViewModel: ConnectViewModel by LazyFactory.quickLazy(MyRemoteViewModelProvider(this))

    /**
     * Holds mixed items: DeviceInfo entries drawn by CacheRemoteViewHolder and the add-entry
     * marker string drawn by AddRemoteViewHolder.
     */
    val rcvAdapter = BaseBindingRcvAdapter<Any, ViewBinding>(
        CacheRemoteViewHolder::class.java,
        AddRemoteViewHolder::class.java
    )

    /**
     * True from onEnter until onExit; starts true before the first onEnter.
     */
    var isActive = true

    var connectionType: UniversalNotifyDialog? = null

    /** The delete-remote dialog, built once; the flag blocks a second one while it shows. */
    @JvmField
    var deleteRemoteDialog: UniversalNotifyDialog? = null
    @JvmField
    var isDeleteDialogShown = false

    /**
     * Seeded from MediaState at construction; refreshList replaces it with "APP.REMOTE",
     * "PHYSICS.REMOTE" or "ADD" and compares old against new to decide whether to log.
     */
    var currentRemoteType  = MediaState.getRemoteType()

    /**
     * Passes false to refreshList so the empty-state event is logged on every entry; the pulse
     * uses the same network check that makes rightImg visible in updateRightImage.
     */
    override fun onEnter() {
        isActive = true
        refreshList(false)
        updateRightImage()
        if (connectViewModel.isNetworkUsable()) {
            binding?.titleView?.rightImg?.let {
                UiUtils.pulseView(it, false)
            }
        }
        connectViewModel.loadNativeAd()
        updateBottomMargin()
        enterTime = System.currentTimeMillis()
        // device_info is "no" when the view model has zero devices, otherwise "yes"; the same
        // bundle goes to both loggers.
        val bundle = BundleFactory.createBundle(
            "device_info" to if (connectViewModel.getAllDevices().isEmpty()) "no" else "yes"
        )
        AnalyticsManager.logEvent("enter_my_remote", bundle)
        EventLogger.logEvent(bundle, "enter_my_remote")
    }

    override fun onExit() {
        isActive = false
        // The read and reset of enterTime happen under one lock on the fragment; entering at
        // 10_000 and leaving at 25_000 logs a duration of 15000.
        synchronized(this) {
            if (enterTime > 0) {
                val bundle = BundleFactory.createBundle(
                    "duration" to System.currentTimeMillis() - enterTime
                )
                AnalyticsManager.logEvent("my_remote_page_stay_time", bundle)
                EventLogger.logEvent(bundle, "my_remote_page_stay_time")
            }
            enterTime = 0
        }
        // Same call exitAdMode makes, done after the stay-time event is logged.
        connectViewModel.requestNativeAd()
    }

    /**
     * The exit ad was closed over this page: its own native ad comes back, as on entering.
     */
    fun enterAdMode() {
        connectViewModel.loadNativeAd()
        updateBottomMargin()
    }

    /**
     * The exit ad covers this page: its own native ad is released, as on leaving.
     */
    fun exitAdMode() {
        connectViewModel.requestNativeAd()
    }

    /**
     * Runs on every config fetch, successful or not, and refreshes with logOnlyOnChange set, so an
     * unchanged empty-state mode logs nothing; registered in onViewCreated and unregistered in
     * onDestroy.
     */
    private val fetchResultListener = object : OnFetchResultListener {
        override fun onFetchResult(success: Boolean) {
            refreshList(true)
        }
    }

    fun dismissPopup() {
        // A null popup makes the check false, so this is a no-op until a popup is assigned.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    var popupWindow: PopupWindow? = null

    /**
     * Visibility follows network usability; the icon is set only while visible: the no-ad icon
     * when SubscriptionManager.shouldRemoveAds(), else the pro icon.
     */
    fun updateRightImage() {
        binding?.titleView?.rightImg?.let {
            it.isVisible = connectViewModel.isNetworkUsable()
        }
        if (binding?.titleView?.rightImg?.isVisible == true) {
            binding?.titleView?.rightImg?.setImageResource(if (SubscriptionManager.shouldRemoveAds()) R.drawable.icon_billing_no_ad else R.drawable.icon_billing_pro)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(logOnlyOnChange: Boolean) {
        // An empty list hides the grid and picks an empty state; a non-empty one shows the grid
        // and hides both empty views.
        val allDevices = connectViewModel.getAllDevices()
        if (allDevices.isEmpty()) {
            binding?.rvMyRemote?.visibility = View.GONE
            val lastRemoteType = currentRemoteType
            currentRemoteType = when (MediaState.getRemoteType()) {
                "APP.REMOTE" -> {
                    binding?.myRemoteEmptyAdd?.visibility = View.GONE
                    binding?.myRemoteEmptyFakeContent?.visibility = View.VISIBLE
                    // 遥控器图片比例是141 : 253
                    if (binding?.myRemoteFakeController == null
                        || resources.getDimension(R.dimen.dp_282)
                            .toInt() != binding?.myRemoteFakeController ?.width
                    ) {
                        val params = binding?.myRemoteFakeController?.layoutParams as ConstraintLayout.LayoutParams?
                        params?.dimensionRatio = "h, 141:253"
                        params?.width = resources.getDimension(R.dimen.dp_282)
                            .toInt()
                        binding?.myRemoteFakeController?.layoutParams = params
                        binding?.myRemoteFakeController?.setImageResource(R.drawable.icon_remote_roku_wifi_controller)
                    }

                    "APP.REMOTE"
                }

                "PHYSICS.REMOTE" -> {
                    binding?.myRemoteEmptyAdd?.visibility = View.GONE
                    binding?.myRemoteEmptyFakeContent?.visibility = View.VISIBLE

                    // 遥控器图片比例是158 : 512
                    if (binding?.myRemoteFakeController == null
                        || resources.getDimension(R.dimen.dp_158)
                            .toInt() != binding?.myRemoteFakeController ?.width
                    ) {
                        val params = binding?.myRemoteFakeController?.layoutParams as ConstraintLayout.LayoutParams?
                        params?.dimensionRatio = "h, 158:512"
                        params?.width = resources.getDimension(R.dimen.dp_158)
                            .toInt()
                        binding?.myRemoteFakeController?.layoutParams = params
                        binding?.myRemoteFakeController?.setImageResource(R.drawable.icon_remote_roku_controller)
                    }
                    "PHYSICS.REMOTE"
                }

                else -> {
                    // Any remote type other than the two above shows the add button and records
                    // "ADD".
                    binding?.myRemoteEmptyAdd?.visibility = View.VISIBLE
                    binding?.myRemoteEmptyFakeContent?.visibility = View.GONE
                    "ADD"
                }
            }
            // With logOnlyOnChange false the event always fires; with true it fires only on a mode
            // switch, e.g. "ADD" to "APP.REMOTE".
            if (!logOnlyOnChange || lastRemoteType != currentRemoteType) {
                val eventName = when (currentRemoteType) {
                    "APP.REMOTE" -> "enter_my_remote_wifi_ui"
                    "PHYSICS.REMOTE" -> "enter_my_remote_physics_ui"
                    "ADD" -> "enter_my_remote_add_ui"
                    else -> null
                }
                eventName?.let {
                    // The event carries an empty bundle; only the name tells which empty state was
                    // shown.
                    val bundle = Bundle()
                    AnalyticsManager.logEvent(it, bundle)
                    EventLogger.logEvent(bundle, it)
                }
            }
        } else {
            binding?.rvMyRemote?.visibility = View.VISIBLE
            binding?.myRemoteEmptyAdd?.visibility = View.GONE
            binding?.myRemoteEmptyFakeContent?.visibility = View.GONE
            val list = mutableListOf<Any>()
            // 未满20个设备时在列表末尾显示添加入口
            if (allDevices.size < 20) {
                list.add("FAKE_REMOTE_DATA_RV_ADD_REMOTE")
            }
            // Devices go in at index 0, ahead of the marker, so the add entry always ends the
            // list.
            list.addAll(0, allDevices)
            val rcvAdapter = rcvAdapter
            rcvAdapter.setDatas(list)
            // The whole data set is redrawn on each refresh, hence the lint suppression on the
            // method.
            rcvAdapter.notifyDataSetChanged()
        }
    }


    /**
     * With a native view the ad container is shown and the grid gets a dp_10 bottom margin;
     * without one the container is hidden and the margin is 0.
     */
    fun updateBottomMargin() {
        var params = binding?.rvMyRemote?.layoutParams as ConstraintLayout.LayoutParams?
        params?.run {
            val marginDp = if (connectViewModel.hasNativeView()) {
                binding?.nativeAdView?.isVisible = true
                resources.getDimension(R.dimen.dp_10)
            } else {
                binding?.nativeAdView?.isVisible = false
                0f
            }
            bottomMargin = marginDp.toInt()
        }
        // Reassigning the params is what makes the changed margin take effect.
        binding?.rvMyRemote?.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onViewCreated.
        ConfigManager.unregisterOnFetchResultListener(fetchResultListener)
    }

    override fun onPause() {
        super.onPause()
        // The as? cast yields null under any other host activity, so the comparison is false and
        // trackPending is left alone.
        val mainActivity = activity as? RemoteCenterActivity
        if (mainActivity?.isNativeAdVisible() == false) {
            trackPending = true
        }
    }

    override fun onResume() {
        super.onResume()

        val mainActivity = activity as? RemoteCenterActivity
        if (mainActivity?.isNativeAdVisible() == false) {
            trackPending = true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // nativeType is set before observeNativeAd below so the observer is tied to the MY_REMOTE
        // placement.
        trackPending = true
        connectViewModel.nativeType = NativeAdTracker.AdPlacement.MY_REMOTE
        binding?.titleView?.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                // Pushes the title below the status bar by its measured height.
                topMargin = SystemBars.statusBarHeight
            }
        }

        binding?.nativeAction?.isEnabled = false
        binding?.nativeActionBg?.isEnabled = false
        binding?.nativeActionLandscape?.isEnabled = false
        binding?.nativeActionLandscapeBg?.isEnabled = false

        binding?.titleView?.rightImg?.setOnClickListener(ClickHandler(this, 1))

        binding?.myRemoteAddRemoteBtn?.setOnClickListener(
            AddRemoteClickListener(
                this, 0
            )
        )

        binding?.myRemoteFakeController?.setOnClickListener(
            RemoteModeClickListener(
                this, 1
            )
        )

        binding?.rvMyRemote?.run {
            // Two columns; item clicks are routed by child view ID through the adapter rather than
            // per view holder.
            layoutManager = GridLayoutManager(context, 2)
            adapter = rcvAdapter
        }
        rcvAdapter.addOnViewClickListener(
            R.id.my_remote_item_more,
            MoreMenuClickListener(this@FragmentMyRemote)
        )
        rcvAdapter.addOnViewClickListener(
            R.id.my_remote_item_content, RemoteItemClickHandler(this@FragmentMyRemote)
        )
        rcvAdapter.addOnViewClickListener(
            R.id.my_remote_add_remote_content,
            AddRemoteClickHandler(this@FragmentMyRemote)
        )

        // Each observer is registered with this fragment as its owner, so it lives only as long as
        // the fragment does.
        connectViewModel.observeNativeAd(
            this,
            MyRemoteNativeAdListener(
                this
            )
        )
        connectViewModel.observeConnectionState(this, SwitchEventListener(this, 0))
        connectViewModel.observeNetworkTime(this, RemoteLongObserver(this))
        ConfigManager.registerOnFetchResultListener(fetchResultListener)

    }

    /**
     * Devices of type 1 get the Wi-Fi icon; any other type value gets the IR icon.
     */
    class CacheRemoteViewHolder(binding: LayoutMyRemoteDeviceItemBinding) :
        BaseBindingViewHolder<Device, LayoutMyRemoteDeviceItemBinding>(binding) {

        override fun bindView(data: Device) {
            binding.myRemoteItemIcon.setImageResource(if (data.type == 1) R.drawable.icon_my_remote_item_wifi else R.drawable.icon_my_remote_item_ir)
            binding.myRemoteItemName.text = data.name
        }

    }

    /**
     * The add entry is a static layout, so binding sets nothing; its clicks come from the adapter
     * listener on my_remote_add_remote_content.
     */
    class AddRemoteViewHolder(binding: LayoutMyRemoteAddDeviceItemBinding) :
        BaseBindingViewHolder<String, LayoutMyRemoteAddDeviceItemBinding>(binding) {


        override fun bindView(data: String) {


        }

    }


}
