/*
 * Shows a searchable, alphabetically indexed list of brands to pick for infrared control, with an
 * optional row of six popular brands on top and either a native or banner ad below. onCreate wires
 * views, adapter clicks, and observers on the shared ConnectViewModel. onResume logs the visit,
 * refreshes ads, and fills the list from the view model's remote devices, or shows the loading
 * state until brandUpdateTime reports them. updateBrandList rebuilds the items together with the
 * section maps that the index bar and header decoration use. Picking a brand stores it in the view
 * model, then opens IRPrepareActivity and closes this screen.
 */
package com.dalvevan.universal.remote.ui

import app.ads3.ActionTracker
import app.ads3.AdManager
import app.ads3.BannerAdLoader
import app.ads3.NativeAdTracker
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.purchase.SubscriptionManager
import bundles.BundleFactory
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivitySelectZalvaTecBinding
import com.dalvevan.universal.remote.databinding.LayoutSelectZalvaTecItemBinding
import com.dalvevan.universal.remote.databinding.LayoutSelectIrPopularItemBinding
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import androidx.core.content.ContextCompat as ReceiverCompat
import decoration.BottomSpacingDecoration
import app.ui2.SectionHeaderDecoration
import app.consent.UiUtils
import app.eventlog.EventLogger
import app.zalvatec.ZalvaTecManager
import app.zalvatec.ZalvaTecWrapper
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.BrandScrollListener
import app.ui.callbacks.BrandSearchFocusListener
import app.ui.callbacks.BrandSearchWatcher
import app.ui.callbacks.SelectZalvaTecIndexListener
import app.settings.bootstrap.AppSettings
import app.display.SystemBars
import app.device.task.UniversalDeviceControl
import androidx.core.view.WindowCompat as WindowCompatHelper
import app.ads.BannerAdImpressionHandler
import remote.viewmodel.ConnectViewModel
import app.ui.callbacks.LazyValueProvider
import app.util6.LayoutWatcher
import app.util6.cancelAnimation
import app.util6.spin

class SelectZalvaTecActivity : BindingAdActivity<ActivitySelectZalvaTecBinding>() {
    /**
     * Created on first access with this activity as the ViewModelStoreOwner, so every read here
     * returns the same ConnectViewModel instance.
     */
    val viewModel by lazy { ViewModelProvider(this)[ConnectViewModel::class.java] }
    private var sectionDecoration: SectionHeaderDecoration? = null
    private var spacingDecoration: BottomSpacingDecoration? = null
    /**
     * Read only by onBrandSelected, where it labels a non-popular selection as "search" instead of
     * "all".
     */
    var isSearching = false
    /**
     * While this is non-empty, onResume and the brandUpdateTime observer leave the list alone, so
     * a running search result is not replaced by the full brand list.
     */
    var searchKeyword = ""
    /**
     * Set in onResume and reset to 0 in onPause; onPause reports the difference from the current
     * time as the stay duration.
     */
    var pageStartTime = 0L

    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must stay paired, or the
     * receiver leaks or unregisterReceiver throws.
     */
    private val finishReceiver = FinishReceiver()

    /**
     * Closes this screen when the finish action is broadcast, letting other screens shut this one
     * down without holding a reference to it.
     */
    inner class FinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE") {
                finish()
            }
        }
    }


    companion object {
        /**
         * A static value shared by all instances; onBackPressed reports whatever it holds at that
         * moment as the "position" parameter.
         */
        @JvmField var lastPosition = ""
    }

    /**
     * The first holder type binds ZalvaTecWrapper rows and the second binds the "Popular" String
     * row at index 0.
     */
    private val adapter = BaseBindingRcvAdapter(SelectBrandViewHolder::class.java, SelectPopularViewHolder::class.java)

    // index bar section -> first list position of that section
    val sectionToPosition = hashMapOf<Int, Int>()
    // list position -> index bar section
    val positionToSection = hashMapOf<Int, Int>()
    /**
     * Holds "Popular" at index 0 unless it was left out, followed by one wrapper per brand; the
     * section maps index into this same list.
     */
    val items = arrayListOf<Any>()

    class SelectBrandViewHolder(binding: LayoutSelectZalvaTecItemBinding) : BaseBindingViewHolder<ZalvaTecWrapper, LayoutSelectZalvaTecItemBinding>(binding) {

        override fun bindView(data: ZalvaTecWrapper) {
            // Each brand row shows only the brand name; section headers are drawn by
            // SectionHeaderDecoration, not by this holder.
            binding.brandName.text = data.rawData.brandName
        }
    }

    /**
     * Returns without logging anything when the wrapper is null; this happens when the "Popular"
     * row itself is clicked, or when findBrand finds nothing.
     */
    fun onBrandSelected(brandWrapper: ZalvaTecWrapper?, isPopular: Boolean) {
        brandWrapper ?: return
        val zalvaTec = brandWrapper.rawData
        val eventParams = BundleFactory.create(
            "device_info" to zalvaTec.brandName,
            "position" to when {
                isPopular -> "popular"
                isSearching -> "search"
                else -> "all"
            }
        )
        AnalyticsManager.logEvent("ir_select_brand_result", eventParams)
        EventLogger.logEvent(eventParams, "ir_select_brand_result")
        // The brand is stored and the next screen opened only inside the callback given to the
        // tracker, so when and whether navigation happens depends on ActionTracker.track.
        ActionTracker.track(ActionTracker.ActionType.SELECT_IR_BRAND, {
            viewModel.setCurrentBrand(brandWrapper)
            // setCurrentBrand must run before IRPrepareActivity starts, so that the next screen
            // can read the chosen brand from the view model.
            startActivity(Intent(this, IRPrepareActivity::class.java))
            finish()
        })
    }

    /**
     * Its text is set once in createView, not in bindView, so the six labels reflect
     * ZalvaTecManager at the time the holder is created.
     */
    class SelectPopularViewHolder(binding: LayoutSelectIrPopularItemBinding) : BaseBindingViewHolder<String, LayoutSelectIrPopularItemBinding>(binding) {

        override fun bindView(data: String) {
        }

        override fun createView(itemView: View) {
            // Slots 1 to 6 read brand indices 0 to 5, the same indices the popular_1 to popular_6
            // click handlers in onCreate pass to findBrand; if no brand is found, the slot shows
            // its own number.
            binding.popular1.text = ZalvaTecManager.findBrand(0)?.rawData?.brandName ?: "1"
            binding.popular2.text = ZalvaTecManager.findBrand(1)?.rawData?.brandName ?: "2"
            binding.popular3.text = ZalvaTecManager.findBrand(2)?.rawData?.brandName ?: "3"
            binding.popular4.text = ZalvaTecManager.findBrand(3)?.rawData?.brandName ?: "4"
            binding.popular5.text = ZalvaTecManager.findBrand(4)?.rawData?.brandName ?: "5"
            binding.popular6.text = ZalvaTecManager.findBrand(5)?.rawData?.brandName ?: "6"
        }
    }

    fun getViewModelAccess(): ConnectViewModel {
        return viewModel
    }

    fun setBannerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.bannerWrapper.visibility = View.VISIBLE
            binding.bannerAdView.adView.visibility = View.VISIBLE
        } else {
            binding.bannerWrapper.visibility = View.GONE
            binding.bannerAdView.adView.visibility = View.GONE
        }
    }

    fun updateAdVisibility() {
        // A native ad takes priority: when one exists, the banner is hidden regardless of the
        // config flags.
        if (viewModel.hasNativeView()) {
            binding.selectZalvaTecAdContent.visibility = View.VISIBLE
            binding.nativeCard.visibility = View.VISIBLE
            setBannerVisible(false)
        } else {
            binding.nativeCard.visibility = View.GONE
            // The banner is allowed only if ads are on, the banner flag is on, the native flag is
            // off, and no ad-free quota remains; any one of these failing hides the whole ad area.
            val enableBanner = AdManager.isAdsEnabled() && ConfigManager.getBoolean("universal_remote_enable_select_brand_banner_ad") && !ConfigManager.getBoolean("universal_remote_enable_select_brand_native_ad") && !AdManager.isAdFreeQuotaLeft()
            if (enableBanner) {
                binding.selectZalvaTecAdContent.visibility = View.VISIBLE
                setBannerVisible(true)
            } else {
                setBannerVisible(false)
                binding.selectZalvaTecAdContent.visibility = View.GONE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateBrandList(brands: List<ZalvaTecWrapper>, removePopular: Boolean) {
        items.clear()
        if (!removePopular) {
            items.add("Popular")
        }
        items.addAll(brands)
        adapter.setDatas(items)
        adapter.notifyDataSetChanged()
        // Removing first keeps the decoration from being added twice over repeated calls; if none
        // exists yet, one is created here so later calls reuse it.
        binding.rvBrands.removeItemDecoration(sectionDecoration ?: SectionHeaderDecoration().also { sectionDecoration = it })
        // With the popular row removed, the decoration stays off and the section maps and index
        // bar keep their previous contents.
        if (!removePopular) {
            sectionToPosition.clear()
            positionToSection.clear()
            val sectionTitles = arrayListOf<String>()
            // Position 0 is the "Popular" row under section "#", so brand positions in
            // suspensionTags line up with positions in items.
            var lastSection = "#"
            sectionTitles.add("#")
            sectionToPosition[0] = 0
            positionToSection[0] = 0
            val suspensionTags = arrayListOf("#")
            // Brands are expected to arrive grouped by suspensionTag; a tag that reappears after
            // another one starts a new section with the same title. For example, tags A, A, B give
            // titles [#, A, B], sectionToPosition {0:0, 1:1, 2:3} and positionToSection {0:0, 1:1,
            // 2:1, 3:2}.
            brands.forEach {
                val section = it.suspensionTag
                if (section != lastSection) {
                    sectionTitles.add(section)
                    // suspensionTags.size is the list position this brand is about to take,
                    // because each brand adds exactly one tag.
                    sectionToPosition[sectionTitles.size - 1] = suspensionTags.size
                    lastSection = section
                }
                positionToSection[suspensionTags.size] = sectionTitles.size - 1
                suspensionTags.add(section)
            }
            // The decoration gets one tag per list position, so it can tell which header each row
            // belongs to.
            sectionDecoration?.sectionTitles?.apply {
                clear()
                addAll(suspensionTags)
            }
            binding.rvBrands.addItemDecoration(sectionDecoration ?: SectionHeaderDecoration().also { sectionDecoration = it })
            binding.brandIndexBar.setData(sectionTitles)
        }
    }

    fun updateBannerHeight() {
        // This runs after updateAdVisibility in onResume, so the wrapper is already visible
        // whenever the banner is allowed; outside portrait orientation no banner is loaded here.
        if (binding.bannerWrapper.visibility != View.VISIBLE) {
            return
        }
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }
        BannerAdLoader.loadBanner(this, binding.bannerAdView.adView,
            BannerAdLoader.BannerType.GENERAL, { getViewModelAccess().setBannerLoadState(it) }, LazyValueProvider(0), BannerAdImpressionHandler(3)
        )

        val layoutParams = binding.bannerAdView.layoutParams
        layoutParams?.run {
            // The width is converted to dp, as the adaptive size needs; for example, 1080 px at
            // density 3.0 gives 360 dp.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@SelectZalvaTecActivity, (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt())
            height = adSize.getHeightInPixels(this@SelectZalvaTecActivity)
        }
    }

    fun setLoadingVisible(show: Boolean) {
        // Showing the loading state hides the list, search field, index bar and search controls;
        // hiding it restores the list, field and index bar but leaves cancelView and emptyView as
        // they are.
        if (show) {
            binding.rvBrands.visibility = View.GONE
            binding.cancelView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.inputText.visibility = View.GONE
            binding.brandIndexBar.visibility = View.GONE
            binding.suspensionBrand.visibility = View.GONE
            binding.loadingIcon.visibility = View.VISIBLE
            binding.loadingInfo.visibility = View.VISIBLE
        } else {
            binding.rvBrands.visibility = View.VISIBLE
            binding.inputText.visibility = View.VISIBLE
            binding.brandIndexBar.visibility = View.VISIBLE
            binding.suspensionBrand.visibility = View.VISIBLE
            binding.loadingIcon.visibility = View.GONE
            binding.loadingInfo.visibility = View.GONE
        }
    }

    fun updateProIcon() {
        // The billing icon shows only when the network is usable; its image depends on whether ads
        // are already removed.
        binding.titleView.rightImg.visibility = if (viewModel.isNetworkUsable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (binding.titleView.rightImg.visibility == View.VISIBLE) {
            binding.titleView.rightImg.setImageResource(if (SubscriptionManager.shouldRemoveAds()) R.drawable.icon_billing_no_ad else R.drawable.icon_billing_pro)
        }
    }

    override fun onBackPressed() {
        // The event is logged after super.onBackPressed, which may already have started finishing
        // the activity.
        super.onBackPressed()
        val eventParams = BundleFactory.create("position" to lastPosition)
        AnalyticsManager.logEvent("ir_select_back_remote_mode_ir_test", eventParams)
        EventLogger.logEvent(eventParams, "ir_select_back_remote_mode_ir_test")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transitions are set before super.onCreate so they are in place before the base class
        // uses them.
        setPendingTransition(R.anim.slide_in_enter_right, R.anim.slide_in_exit_right, R.anim.slide_out_enter_right, R.anim.slide_out_exit_right)
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_FINISH_ACTIVITY_BETWEEN_REMOTE_CENTER_UNIVERSAL_REMOTE")
        ReceiverCompat.registerReceiver(this, finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        viewModel.nativeType = NativeAdTracker.AdPlacement.SELECT_BRAND
        // The layout draws behind the transparent system bars, so the margins below push the
        // title, index bar and loading text clear of the status and navigation bars.
        WindowCompatHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)
        binding.titleView.layoutParams = (binding.titleView.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            topMargin = SystemBars.statusBarHeight
        }
        binding.brandIndexBar.layoutParams = (binding.brandIndexBar.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            bottomMargin = SystemBars.navigationBarHeight
        }
        binding.loadingInfo.layoutParams = (binding.loadingInfo.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            bottomMargin = SystemBars.navigationBarHeight
        }
        binding.bannerAdView.initAdView(this)
        binding.titleView.rightImg.setOnClickListener {
            Intent(this, BillingActivity::class.java).apply {
                putExtra("OPEN_BILL_SOURCE", Constant.Source.CLOSE_SOURCE_SELECT_BRAND)
            }.also {
                startActivity(it)
            }
        }
        binding.titleView.leftImg.setOnClickListener {
            finish()
        }
        // The native ad's action stays disabled until the observer below receives an Action state.
        binding.nativeAction.isEnabled = false
        binding.nativeActionBg.isEnabled = false
        binding.searchShadow.setOnClickListener {
            binding.inputText.clearFocus()
        }
        binding.titleView.setOnClickListener {
            binding.inputText.clearFocus()
        }
        binding.cancelView.setOnClickListener {
            binding.inputText.setText("")
            binding.inputText.clearFocus()
        }
        binding.clearText.setOnClickListener {
            binding.inputText.setText("")
        }
        binding.inputText.addTextChangedListener(BrandSearchWatcher(this))
        LayoutWatcher(this).layoutListener = BrandSearchFocusListener(this)
        binding.brandIndexBar.setIndexChangeListener(SelectZalvaTecIndexListener(this))

        binding.rvBrands.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.rvBrands.adapter = adapter
        // Only the last row gets extra bottom space, 12 dp plus the navigation bar height, so it
        // can scroll above the navigation bar.
        binding.rvBrands.addItemDecoration(spacingDecoration ?: BottomSpacingDecoration().apply {
            val spacing = SystemBars.navigationBarHeight
            lastItemBottomSpacing = resources.getDimension(R.dimen.dp_12) + spacing
        }.also { spacingDecoration = it })
        binding.rvBrands.addOnScrollListener(BrandScrollListener(this))

        // A listener without an id handles brand row clicks; data from the "Popular" row is a
        // String, so the cast yields null and onBrandSelected ignores it.
        adapter.addOnViewClickListener { _, _, data ->
            onBrandSelected(data as? ZalvaTecWrapper, false)
        }
        adapter.addOnViewClickListener(R.id.popular_1) { _, _, _ ->
            onBrandSelected(ZalvaTecManager.findBrand(0), true)
        }
        adapter.addOnViewClickListener(R.id.popular_2) { _, _, _ ->
            onBrandSelected(ZalvaTecManager.findBrand(1), true)
        }
        adapter.addOnViewClickListener(R.id.popular_3) { _, _, _ ->
            onBrandSelected(ZalvaTecManager.findBrand(2), true)
        }
        adapter.addOnViewClickListener(R.id.popular_4) { _, _, _ ->
            onBrandSelected(ZalvaTecManager.findBrand(3), true)
        }
        adapter.addOnViewClickListener(R.id.popular_5) { _, _, _ ->
            onBrandSelected(ZalvaTecManager.findBrand(4), true)
        }
        adapter.addOnViewClickListener(R.id.popular_6) { _, _, _ ->
            onBrandSelected(ZalvaTecManager.findBrand(5), true)
        }

        // Each network update refreshes the billing icon; loading is hidden and ads are
        // re-evaluated only once UniversalDeviceControl reports the network ready.
        viewModel.observeNetworkTime(this) {
            updateProIcon()
            if (UniversalDeviceControl.isNetworkReady()) {
                setLoadingVisible(false)
                updateAdVisibility()
            }
        }
        viewModel.brandUpdateTime.observe(this) {
            // The brands that onResume asked for have loaded: the list shows them.
            if (searchKeyword.isEmpty() && items.isEmpty() && viewModel.getRemoteDevices().isNotEmpty()) {
                updateBrandList(viewModel.getRemoteDevices().map { ZalvaTecWrapper(it) }, false)
                setLoadingVisible(false)
            }
            if (UniversalDeviceControl.isNetworkReady()) {
                setLoadingVisible(false)
                updateAdVisibility()
            }
        }

        viewModel.observeConnectionState(this) { it ->
            if (it.first == ConnectViewModel.State.CONNECTED) {
                Intent(this, MainActivity::class.java).also {
                    finish()
                    startActivity(it)
                }
            }
        }

        // Every state re-evaluates ad visibility; only Action enables the native action button and
        // its background.
        viewModel.observeNativeAd(this) { state ->
            when (state) {
                is ConnectViewModel.AdViewState.View -> {
                    updateAdVisibility()
                    binding.nativeActionBg.isEnabled = false
                    binding.nativeAction.isEnabled = false
                }
                is ConnectViewModel.AdViewState.NoView -> {
                    updateAdVisibility()
                    binding.nativeActionBg.isEnabled = false
                    binding.nativeAction.isEnabled = false
                }
                is ConnectViewModel.AdViewState.Action -> {
                    updateAdVisibility()
                    binding.nativeActionBg.isEnabled = true
                    binding.nativeAction.isEnabled = true
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, because the receiver must not outlive the
        // activity.
        unregisterReceiver(finishReceiver)
        SMAAdMobAdapter.onDestroy()
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE)
        if (inputMethodManager is InputMethodManager) {
            // Hides the soft keyboard if the search field still had it open; with no focused view,
            // the token passed is null.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the loading spinner while the screen is hidden; onResume starts it again.
        binding.loadingIcon.cancelAnimation()
        // The duration is measured from the pageStartTime set in onResume; resetting it afterwards
        // means each pause reports only its own visit.
        val eventParams = BundleFactory.create("duration" to (System.currentTimeMillis() - pageStartTime))
        AnalyticsManager.logEvent("select_brand_page_stay_time", eventParams)
        EventLogger.logEvent(eventParams, "select_brand_page_stay_time")
        pageStartTime = 0
        // A native ad is loaded while the screen is paused, and the banner is hidden until
        // onResume decides again which ad to show.
        viewModel.loadNativeAd()
        setBannerVisible(false)
    }

    override fun onResume() {
        super.onResume()
        val eventParams = Bundle()
        AnalyticsManager.logEvent("enter_ir_select_page", eventParams)
        EventLogger.logEvent(eventParams, "enter_ir_select_page")
        pageStartTime = System.currentTimeMillis()
        // Visibility must be decided before updateBannerHeight, which does nothing unless the
        // banner wrapper is already visible.
        updateAdVisibility()
        viewModel.requestNativeAd()
        updateBannerHeight()
        updateProIcon()

        if (viewModel.isNetworkUsable()) {
            UiUtils.pulseView(binding.titleView.rightImg, false)
        }
        binding.loadingIcon.spin(700)

        // When the view model already holds brands, the list is filled at once; otherwise loading
        // shows until the brandUpdateTime observer fills it.
        if (searchKeyword.isEmpty()) {
            val sharedBrands = viewModel.getRemoteDevices()
            if (sharedBrands.isNotEmpty()) {
                updateBrandList(sharedBrands.map { ZalvaTecWrapper(it) }, false)
                setLoadingVisible(false)
            } else {
                setLoadingVisible(true)
            }
        }
    }

}
