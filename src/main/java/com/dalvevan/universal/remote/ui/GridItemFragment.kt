/*
 * Shows one category of local images or videos as a three-column grid, with an optional banner ad
 * cell. onViewCreated reads the mode flag and category name from the arguments and copies that
 * category's list out of a cache held by WindowBarHeights. It then pads the list with EmptyItem
 * cells, may insert a BannerItem, and hands it to the image or video adapter together with a
 * GridLayoutManager and a GridItemDecoration. The nested view holders draw thumbnails with Glide,
 * and BannerViewHolder loads the ad and reports its paid events.
 */
package com.dalvevan.universal.remote.ui

import action.AnalyticsHolder
import app.ads3.AdManager
import app.ads3.AdPaidManager
import app.ads.KindedBiFunctionOne
import app.ads3.BannerAdLoader
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityHolder
import app.binding.TrackedFragment
import app.purchase.SubscriptionManager
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.GridSpanSizeLookup
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.BannerItemViewBinding
import com.dalvevan.universal.remote.databinding.EmptyItemViewBinding
import com.dalvevan.universal.remote.databinding.FragmentGridItemBinding
import com.dalvevan.universal.remote.databinding.LayoutGridItemViewBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import app.ui2.GridItemDecoration
import app.dispatch.DispatchRunnable
import app.ads.AdLoader2
import remote.model.BannerItem
import remote.model.EmptyItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.config.ConfigManager
import ads.controller.AdRangeHelper
import app.consent.WindowBarHeights
import app.consent.AnalyticsHelper as FacebookEventsHolder
import animation.MediaUtils

class GridItemFragment<T> :
    TrackedFragment<FragmentGridItemBinding>() {

    /**
     * Both adapters are built with the fragment, but onViewCreated attaches only the one that
     * matches isImageMode.
     */
    val videoAdapter = BaseBindingRcvAdapter(
        VideoItemViewHolder::class.java,
        BannerViewHolder::class.java,
        EmptyViewHolder::class.java
    )
    val imageAdapter = BaseBindingRcvAdapter(
        ImageItemViewHolder::class.java,
        BannerViewHolder::class.java,
        EmptyViewHolder::class.java
    )
    /**
     * Mixes media items, EmptyItem padding and an optional BannerItem, hence the Any element type;
     * the selected adapter receives it through setDatas.
     */
    val itemList = ArrayList<Any>()
    /**
     * Overwritten from ITEM_TYPE_KEY; false selects videoAdapter and windowStatusCache.
     */
    var isImageMode = true
    var category: String = ""
    var listener: ActionDispatcher? = null
    /**
     * The adapters are fields and outlive the view, so this flag stops a second ClickDispatcher
     * from being added each time onViewCreated runs again.
     */
    private var isClickListenerAdded = false

    /** Set by the browse screen: re-checks media access, which may have been revoked while away. */
    var onPermissionUnAccessCallback: (() -> Unit)? = null

    /**
     * The permission callback runs first; the DispatchRunnable is posted so it runs on the
     * RecyclerView's thread after the current message.
     */
    override fun onResume() {
        super.onResume()
        onPermissionUnAccessCallback?.invoke()
        binding?.rvGrid?.let { it.post(DispatchRunnable(it, 13)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // itemList survives view recreation, so without this clear a rebuilt view would show every
        // item twice.
        itemList.clear()
        if (arguments != null) {
            arguments?.apply {
                isImageMode = getBoolean(ITEM_TYPE_KEY)
                category = getString(ITEM_LIST_KEY, "")
                val source = if (isImageMode) WindowBarHeights.windowNavCache else WindowBarHeights.windowStatusCache
                // If the category has no entry or the entry is not a Collection, itemList stays
                // empty, and the grid gets no padding and no banner.
                val list = source[category]
                if (list is Collection<*>) {
                    @Suppress("UNCHECKED_CAST")
                    itemList.addAll(list as Collection<Any>)
                }
            }
        }

        if (itemList.isNotEmpty()) {
            // Padding example: 2 items stay at size 2 and the banner goes last at index 2. 5 items
            // get one EmptyItem to reach 6, and the banner follows at index 6. 10 items add
            // nothing, and the banner lands after the sixth item, below two full rows.
            var size = itemList.size
            if (size > 3) {
                size = 6
            }
            while (itemList.size < size) {
                itemList.add(EmptyItem())
            }

            // renderAd checks the same flag and purchase state again before it actually loads.
            if (ConfigManager.getBoolean("enable_album_banner_ad")) {
                if (!SubscriptionManager.hasAnyPurchase()) {
                    itemList.add(size, BannerItem())
                }
            }
        }

        val localAdapter = if (isImageMode) imageAdapter else videoAdapter
        val itemDecoration = GridItemDecoration()
        binding?.rvGrid?.adapter = localAdapter
        if (!isClickListenerAdded) {
            localAdapter.addOnViewClickListener(listener = ClickDispatcher(this, 0))
            isClickListenerAdded = true
        }
        localAdapter.setDatas(itemList)
        // The span lookup receives the fragment itself; the cast only fits the fragment to the
        // lookup's parameter type.
        val manager = GridLayoutManager(context, 3)
        @Suppress("UNCHECKED_CAST")
        manager.spanSizeLookup = GridSpanSizeLookup(this as GridItemFragment<Any>)
        binding?.rvGrid?.layoutManager = manager
        itemDecoration.spanCount = 3
        itemDecoration.headerViewType = 1
        itemDecoration.spanCount = 3
        // The dp_10 dimension plus barHeight, truncated to whole pixels.
        itemDecoration.rowSpacing =
            (resources.getDimension(R.dimen.dp_10) + WindowBarHeights.barHeight).toInt()
        // dp to px with rounding: at density 2.75, 16dp gives 44.5, then 44, and 10dp on the next
        // line gives 28. Without a context both values are 0.
        itemDecoration.sideMargin = context?.let { (it.resources.displayMetrics.density * 16 + 0.5f).toInt() } ?: 0
        itemDecoration.containerWidth = context?.let { (it.resources.displayMetrics.density * 10 + 0.5f).toInt() } ?: 0
        binding?.rvGrid?.addItemDecoration(itemDecoration)
    }

    class VideoItemViewHolder(binding: LayoutGridItemViewBinding) :
        BaseBindingViewHolder<VideoItem, LayoutGridItemViewBinding>(binding) {

        override fun bindView(data: VideoItem) {
            binding.itemName.visibility = View.GONE
            binding.albumTimeMask.visibility = View.VISIBLE
            binding.albumTime.visibility = View.VISIBLE

            // Duration is in milliseconds and minutes are not split into hours: 125000 gives
            // "02:05", and 3700000 gives "61:40".
            val duration: Long = data.duration
            val totalSeconds = duration / 1000
            val second = totalSeconds % 60
            val minute = totalSeconds / 60
            val formatStr = ("%1$02d:%2$02d")
            binding.albumTime.text = StringBuilder().append(String.format(formatStr, minute, second)).toString()
            // The same placeholder is shown while loading and on failure.
            Glide.with(itemView.context)
                .load(data.localUri)
                .placeholder(R.drawable.icon_media_album_placeholder)
                .error(R.drawable.icon_media_album_placeholder)
                .into(binding.albumImg)
        }
    }

    class ImageItemViewHolder(binding: LayoutGridItemViewBinding) :
        BaseBindingViewHolder<ImageItem, LayoutGridItemViewBinding>(binding) {

        override fun bindView(data: ImageItem) {
            binding.itemName.visibility = View.GONE
            Glide.with(itemView.context)
                .load(data.localUri)
                .placeholder(R.drawable.icon_media_album_placeholder)
                .error(R.drawable.icon_media_album_placeholder)
                .into(binding.albumImg)
            // HEIC images carry their rotation separately, so only they are rotated
            val extension =
                data.localPath?.let { it.substring(it.lastIndexOf(".") + 1) } ?: ""
            val needRotate = (extension.equals("heic", true))
            // Holders are recycled, so non-HEIC images must reset rotation to 0 or they would keep
            // a previous item's angle.
            binding.albumImg.rotation = if (needRotate) data.orientation.toFloat() else 0F
        }
    }


    class EmptyViewHolder(binding: EmptyItemViewBinding) :
        BaseBindingViewHolder<EmptyItem, EmptyItemViewBinding>(binding) {

        /**
         * Padding cells only fill out a row, so there is nothing to bind.
         */
        override fun bindView(data: EmptyItem) {
        }
    }

    class BannerViewHolder(binding: BannerItemViewBinding) :
        BaseBindingViewHolder<BannerItem, BannerItemViewBinding>(binding) {

        override fun createView(itemView: View) {
            super.createView(itemView)
            // If the context is not an Activity, the ad view is left uninitialized.
            binding.bannerAdView.initAdView(itemView.context as? Activity ?: return)
        }

        /**
         * Nothing happens on bind; the ad is loaded only through createBanner calling renderAd.
         */
        override fun bindView(data: BannerItem) {
        }

        companion object {
            /** Loads the banner into the holder's row. */
            @JvmStatic
            fun createBanner(holder: BannerViewHolder) = holder.renderAd()

            /** Logs the banner's paid event; KindedBiFunctionOne kind 2 calls it. */
            @JvmStatic
            fun reportAdRevenue(adValue: AdValue, responseInfo: ResponseInfo?) {
                // Revenue is logged under the "mediaBrowserBanner" placement and the general
                // banner unit id.
                AdPaidManager.logAdImpressionRevenue(
                    adValue,
                    "mediaBrowserBanner",
                    AdManager.generalBannerAdUnit.adUnitId,
                    responseInfo
                )
                // The scaled value feeds both events and matchRange; its string form is also sent
                // as "source".
                val revenue = AdRangeHelper.scaleValue(14, adValue.valueMicros)
                val otherParams = bundleOf(
                    "value" to revenue,
                    "currency" to adValue.currencyCode,
                    "source" to revenue.toString()
                )
                // Two events with identical parameters under different names; both are skipped
                // when AnalyticsHolder.logger is null.
                AnalyticsHolder.logger?.logEvent(otherParams, "ad_impression_revenue_other_banner")
                val allParams = bundleOf(
                    "value" to revenue,
                    "currency" to adValue.currencyCode,
                    "source" to revenue.toString()
                )
                AnalyticsHolder.logger?.logEvent(allParams, "ad_impression_revenue_all_banner")
                val impressionParams = Bundle()
                // Sends "ad_impression" with an empty bundle.
                FacebookEventsHolder.appEventsLogger?.OooO00o("ad_impression", impressionParams)
                AdRangeHelper.matchRange(revenue, "banner", "banner")
            }
        }

        fun renderAd() {
            if (!ConfigManager.getBoolean("enable_album_banner_ad")) return
            if (SubscriptionManager.hasAnyPurchase()) return
            // Loading needs the activity from ActivityHolder, not the holder's own context; if
            // none is current, nothing loads.
            val activity = ActivityHolder.currentActivity?.get() ?: return
            // The first callback stops the wrapper's loading animation, and the second calls
            // AdLoader2.load.
            BannerAdLoader.loadBanner(
                activity,
                binding.bannerAdView.adView,
                BannerAdLoader.BannerType.GENERAL_TWO,
                { hideLoadingIndicator() },
                { onAdRefresh() },
                KindedBiFunctionOne(2)
            )
            // The height is set after loading starts, to the anchored adaptive banner height for
            // the screen width in dp, for example 1080 px at density 2.75 gives 392 dp.
            binding.bannerAdView.layoutParams.height = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                itemView.context,
                (itemView.context.resources.displayMetrics.widthPixels / itemView.context.resources.displayMetrics.density).toInt()
            ).getHeightInPixels(itemView.context)
        }

        private fun hideLoadingIndicator() {
            binding.bannerWrapper.stopAnimation()
        }

        private fun onAdRefresh() {
            AdLoader2.load()
        }
    }

    companion object {
        /**
         * Argument keys: ITEM_TYPE_KEY holds the image-mode boolean and ITEM_LIST_KEY holds the
         * category name used to look up the cache.
         */
        private const val ITEM_TYPE_KEY = "ITEM_TYPE_KEY"
        private const val ITEM_LIST_KEY = "ITEM_LIST_KEY"

    }
}
