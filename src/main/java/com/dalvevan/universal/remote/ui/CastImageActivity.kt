/*
 * Shows the images of a cast session: a full-size ViewPager2 pager sits above a horizontal
 * thumbnail strip, with slideshow play/pause, rotate, stop and ad areas. onCreate builds imageList
 * from SessionRegistry's media items and gives that one list to both adapters, so a pager page and
 * a thumbnail share the same index. A swipe in the pager casts the newly selected image through
 * the view model. updatePlaybackState does the reverse: it pulls the session's current item into
 * the title, the pager and the thumbnail highlight. pendingPageScroll marks pager moves made by
 * code, so these syncs do not cast again, and the companion's itemViews map lets highlight and
 * rotate code reach thumbnail views.
 */
package com.dalvevan.universal.remote.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ads3.AdManager
import app.ads3.BannerAdLoader
import app.ui.callbacks.AdImpressionRevenueLogger
import app.ads3.NativeAdTracker
import app.cast.setup.SessionRegistry
import app.cast.setup.PresentationTimer
import androidx.core.content.ContextCompat as ReceiverCompat
import androidx.core.view.WindowCompat as WindowCompatHelper
import device.ConnectionState
import app.display.SystemBars
import app.eventlog.EventLogger
import app.infrared.load.DeviceManager
import app.ui.callbacks.ActionDispatchObserver
import app.ui.callbacks.ActivityEventHandler
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.ClickActionHandler
import app.ui.callbacks.ImageScrollRunnable
import app.ui.callbacks.LifecycleEventDispatcher
import app.ui.callbacks.ScreenCommandObserver
import app.ui.callbacks.ScreenEventObserver
import app.ui.callbacks.ScreenUpdateObserver
import app.ui2.DividerItemDecoration
import app.util.WireMagic
import app.util6.MainThreadRunner
import app.util6.animateScale
import app.util6.spin
import remote.viewmodel.PhotoViewModel

import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.InitPositionLinearLayoutManager
import com.dalvevan.universal.remote.databinding.ActivityCastImageBinding
import com.dalvevan.universal.remote.databinding.LayoutCastImageGalleryItemBinding
import com.dalvevan.universal.remote.databinding.LayoutCastViewpagerItemViewBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.max

import remote.common.media.local.image.ImageItem
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

class CastImageActivity : BindingAdActivity<ActivityCastImageBinding>() {
    /**
     * Lazy, so ViewModelProvider is only asked on first access, after the activity exists.
     */
    val viewModel by lazy { ViewModelProvider(this)[PhotoViewModel::class.java] }
    /**
     * Seeded from the intent extra; updatePlaybackState replaces it when the session's item has a
     * different mediaId.
     */
    var currentImage: ImageItem? = null
    /**
     * Gallery index at creation. scrollToPosition compares targets against this value, not the
     * current index, to pick the scroll direction.
     */
    var startPosition = 0
    /**
     * Set by selectPage before a page change made by code, so onPageSelected does not cast. It is
     * cleared once the pager reports galleryIndex.
     */
    internal var pendingPageScroll = false
    /**
     * Last page the pager reported; updatePlaybackState skips selectPage when the target already
     * equals it.
     */
    internal var lastSelectedPage = 0
    /**
     * Index of the highlighted thumbnail in imageList, or -1 when the starting image is not found.
     */
    var galleryIndex = 0
    private var itemChangeCount = 0
    /**
     * Thumbnail stride in pixels, measured once; 0 means not measured yet. It stays 0 if the view
     * was not found, so that scroll does nothing and the next call measures again.
     */
    private var cachedItemWidth = 0
    /**
     * One instance is passed to both adapters, so changes here show in the pager and the strip
     * alike.
     */
    internal val imageList = ArrayList<ImageItem>()
    private val viewPagerAdapter = BaseBindingRcvAdapter(ImageViewPagerItemHolder::class.java)
    private val thumbnailAdapter = BaseBindingRcvAdapter(ImageListViewHolder::class.java)

    /**
     * Finishes the activity when the stop-cast broadcast arrives. It is registered as not
     * exported, so other apps cannot deliver it.
     */
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("ACTION_CAST_STOP_UNIVERSAL_REMOTE" == intent?.action) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(
            R.anim.slide_in_enter,
            R.anim.slide_in_exit,
            R.anim.slide_out_enter,
            R.anim.slide_out_exit
        )
        super.onCreate(savedInstanceState)

        val filter = IntentFilter()
        filter.addAction("ACTION_CAST_STOP_UNIVERSAL_REMOTE")
        ReceiverCompat.registerReceiver(
            this, stopReceiver, filter,
            Context.RECEIVER_NOT_EXPORTED
        )

        val orientation = resources.configuration.orientation
        // Outside portrait the method returns right after registering the receiver, before the
        // list, adapters, listeners and observers are set up.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) return
        currentImage = intent.getParcelableExtra<ImageItem>("IMAGE_TO_CAST_PARAM")
        imageList.clear()
        // Only ImageItem entries are kept; other media types in the session are filtered out.
        imageList.addAll(SessionRegistry.sessions.mediaItems.filterIsInstance<ImageItem>())
        // With no images in the session, the current item alone (if it is an image) becomes the
        // list and also replaces the session's media items, so session indices match imageList.
        if (imageList.isEmpty()) {
            val curImage = SessionRegistry.sessions.getCurrentMediaItem()
            if (curImage != null && curImage is ImageItem) {
                imageList.add(curImage)
                SessionRegistry.sessions.mediaItems.run {
                    clear()
                    addAll(imageList)
                }
            }
        }
        // Draws edge to edge behind transparent bars; the margins below keep controls clear of
        // them.
        WindowCompatHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        window.navigationBarColor = resources.getColor(R.color.transparent, null)
        //预留系统栏间距
        binding.titleView?.run {
            // titleView is nullable in the binding, so both margins are applied only when the
            // inflated layout contains it. The stop button sits the navigation bar height plus
            // 40dp above the bottom.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = SystemBars.statusBarHeight
            layoutParams = lp

            val bm = binding.stopCast.layoutParams as ConstraintLayout.LayoutParams
            val actionBottomHeight = resources.getDimension(R.dimen.dp_40).toInt()
            bm.bottomMargin = SystemBars.navigationBarHeight + actionBottomHeight
            binding.stopCast.layoutParams = bm
        }
        binding.bannerAdView.initAdView(this)

        binding.nativeAction.isEnabled = false
        binding.nativeActionBg.isEnabled = false

        binding.ivLeft.setOnClickListener {
            onBackPressed()
        }
        // Config value in seconds, turned into milliseconds with negatives clamped to 0. For
        // example, 3 gives 3000 and shows the button, while 1 gives exactly 1000 and hides it,
        // because the check is strictly greater.
        val gap = ConfigManager.getLong("universal_remote_cast_photo_play_gap_time").let {
            val ms = if (it < 0) 0L else it * 1000
            ms
        }
        binding.imagePlayPause.visibility = if (gap > 1000) View.VISIBLE else View.GONE
        // Selected state mirrors whether PresentationTimer is presenting, and each tap flips both.
        binding.imagePlayPause.isSelected = PresentationTimer.isPresenting()
        binding.imagePlayPause.setOnClickListener {
            //读取当前的状态
            val curState = binding.imagePlayPause.isSelected
            val newState = !curState
            binding.imagePlayPause.isSelected = newState
            if (newState) PresentationTimer.start("onClickPresentationImage", true)
            else PresentationTimer.stop("onClickPresentationImage", true)
        }
        PresentationTimer.listeners.run {
            // The contains check keeps a single registration; onDestroy removes it.
            if (!contains(itemListener)) add(itemListener)
        }
        binding.imageRotate.setOnClickListener {
            // Rotates the strip thumbnail at galleryIndex in 90° steps that wrap, e.g. 270 becomes
            // 0. Nothing happens when no view is recorded for that index, as with -1.
            val ivPic = itemViews[galleryIndex]?.findViewById<ImageView>(R.id.iv_pic)
            ivPic?.let {
                it.rotation = (it.rotation + 90f) % 360f
            }
        }
        binding.ivLoading.spin(1000L)
        currentImage?.let {
            binding.tvTitle.text = it.title
        }
        // Keeps two pages laid out on each side of the current one.
        binding.vpImages.offscreenPageLimit = 2
        binding.vpImages.adapter = viewPagerAdapter
        binding.vpImages.registerOnPageChangeCallback(PageChangeListener())
        // Uses the intent image's index in imageList, or else the session's index of its current
        // image, or else -1. If an intent image exists but is missing from the list, indexOfImage
        // gives -1 and the session fallback is not used.
        galleryIndex = currentImage?.let { indexOfImage(it) }
            ?: SessionRegistry.sessions.getCurrentMediaItem()?.let { if (it is ImageItem) SessionRegistry.sessions.indexOfItem(it) else -1 }
                    ?: -1
        startPosition = galleryIndex
        binding.rvImages.layoutManager = InitPositionLinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL
        ).apply {
            // The strip opens three items before the selected one, clamped at 0: index 5 starts at
            // 2, and index 1 starts at 0.
            pendingPosition = max(0, galleryIndex - 3)
            pendingOffset = 0
        }
        binding.rvImages.adapter = thumbnailAdapter
        binding.rvImages.setItemViewCacheSize(20)
        binding.rvImages.addItemDecoration(DividerItemDecoration().apply {
            dividerHeight = resources.getDimension(R.dimen.dp_2)
        })
        thumbnailAdapter.addOnViewClickListener(listener = ClickActionHandler(this, 0))
        binding.stopCast.setOnClickListener {
            finish()
        }
        // Both adapters get imageList before selectPage, so the target page exists when the pager
        // is moved.
        thumbnailAdapter.setDatas(imageList)
        viewPagerAdapter.setDatas(imageList)
        //init current picture
        val position = currentImage?.let {
            indexOfImage(it)
        } ?: SessionRegistry.sessions.getCurrentMediaItem()?.let {
            if (it is ImageItem) SessionRegistry.sessions.indexOfItem(it) else -1
        } ?: -1
        // Goes through selectPage, so this first page change sets pendingPageScroll and does not
        // recast the image that is already playing.
        if (position > -1) {
            selectPage(position)
        }

        /*observe*/
        viewModel.timeTick.observe(this, LifecycleEventDispatcher(this, 0))
        viewModel.deviceStatus.observe(
            this,
            ActivityEventHandler(this, 0)
        )
        viewModel.networkStatus.observe(this, ScreenEventObserver(this, 0))
        viewModel.nativeAd.observe(this, ActionDispatchObserver(this, 0))
        viewModel.networkStatus.observe(this, ScreenCommandObserver(this, 0))
        viewModel.playStartTime.observe(this, ScreenUpdateObserver(this, 0))

        // One sync with the session at startup, after the adapters and the page are set.
        updatePlaybackState()
    }

    /**
     * Detaches from the shared timer and broadcast, and drops this instance's thumbnail views from
     * the static map so it does not hold them. The start callback is then run once and cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(stopReceiver)
        SMAAdMobAdapter.onDestroy()
        PresentationTimer.listeners.remove(itemListener)
        itemViews.values.removeAll { it.context === this }
        callback?.invoke()
        callback = null
    }

    override fun onBackPressed() {
        // The real back navigation goes into the lambda passed to
        // WireMagic.showPrivacyPopupIfNecessary, not straight to super.
        WireMagic.showPrivacyPopupIfNecessary(this) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so the native ad listener is held only while the
        // activity is in the foreground.
        NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.CAST_IMAGE)
        setBannerVisible(false)
    }

    override fun onResume() {
        super.onResume()
        logPhotoPlayExposureEvent()
        // loadAds runs before resizeBannerAd because the resize only loads a banner when loadAds
        // has left bannerWrapper visible.
        loadAds()
        NativeAdTracker.addListener(NativeAdTracker.AdPlacement.CAST_IMAGE, viewModel.adListener)
        resizeBannerAd()
    }

    private fun logPhotoPlayExposureEvent() {
        // The same empty parameter bundle goes to both analytics sinks under one event name.
        val eventParams = Bundle()
        AnalyticsManager.logEvent("photo_player_display", eventParams)
        EventLogger.logEvent(eventParams, "photo_player_display")
    }

    private val itemListener: PresentationTimer.ImageCallback = object : PresentationTimer.ImageCallback {
        override fun onImage(item: ImageItem) {
        }
    }

    /** The same sync, under the name the player-state observer calls. */
    fun syncWithPlayer() = updatePlaybackState()

    /**
     * Does nothing unless the session exists and its item is an image. For example, with
     * galleryIndex 4 and the session now at index 7, the strip scrolls one step and moves the
     * highlight, galleryIndex becomes 7, and the pager is moved silently unless it already shows
     * 7.
     */
    fun updatePlaybackState() {
        val state = SessionRegistry.sessions.getCurrentSession()
        val item = state?.mediaItem
        if (state != null && item is ImageItem) {
            val current = currentImage
            if (current != null) {
                if (current.mediaId != item.mediaId) {
                    currentImage = item
                    itemChangeCount = 0
                }
            } else {
                currentImage = item
                itemChangeCount = 0
            }
            binding.tvTitle.text = item.title
            val index = indexOfImage(item)
            // An index of -1 (item not in imageList) skips all strip and pager updates, but the
            // title and indicators below still change.
            if (index >= 0 && index < imageList.size) {
                if (index != galleryIndex) {
                    // Index 0 jumps straight to the start and swaps the highlight at once, instead
                    // of taking the relative one-step scroll.
                    if (index == 0) {
                        binding.rvImages.scrollToPosition(index)
                        switchItemHighlight(index, galleryIndex)
                        galleryIndex = 0
                    } else {
                        scrollToPosition(index)
                    }
                    galleryIndex = index
                }
                if (index != lastSelectedPage) {
                    selectPage(index)
                }
            }
            // Ordinal 1 shows the progress view reset to 0; ordinals 2 and 3 show the spinner; any
            // other ordinal hides both.
            when (state.state.ordinal) {
                1 -> {
                    binding.ivLoading.visibility = View.GONE
                    binding.imageMlv.visibility = View.VISIBLE
                    binding.imageMlv.progress = 0.0
                }
                2, 3 -> {
                    binding.imageMlv.visibility = View.GONE
                    binding.ivLoading.visibility = View.VISIBLE
                }
                else -> {
                    binding.imageMlv.visibility = View.GONE
                    binding.ivLoading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Moves the strip one stride toward position, then swaps the highlight. If the target is more
     * than 8 past or more than 2 before the first visible item (e.g. first visible 10, target 20),
     * it jumps there after 50 ms and highlights after 500 ms; otherwise it highlights after 50 ms.
     */
    fun scrollToPosition(position: Int) {
        // Captured before the caller updates galleryIndex, so the delayed highlight swap can still
        // clear the old thumbnail.
        val previousIndex = galleryIndex
        if (cachedItemWidth == 0) {
            cachedItemWidth =
                getItemViewAt(galleryIndex)?.run {
                    // Stride is the view width plus twice its start margin, e.g. 100px wide with
                    // 6px margins gives 112.
                    width + (layoutParams as RecyclerView.LayoutParams).marginStart * 2
                } ?: 0
        }
        if (position < startPosition) {
            binding.rvImages.smoothScrollBy(-cachedItemWidth, 0)
        } else {
            binding.rvImages.smoothScrollBy(cachedItemWidth, 0)
        }
        (binding.rvImages.layoutManager as? LinearLayoutManager)?.run {
            val firstVisible = findFirstVisibleItemPosition()
            if (position > firstVisible + 8 || position < firstVisible - 2) {
                //不可见
                MainThreadRunner.mainHandler.run {
                    postDelayed({
                        binding.rvImages.scrollToPosition(position)
                    }, 50)
                    postDelayed({
                        MainThreadRunner.mainHandler.post {
                            switchItemHighlight(position, previousIndex)
                        }
                    }, 500)
                }
                return
            }
        }
        MainThreadRunner.mainHandler.run {
            postDelayed({
                switchItemHighlight(position, previousIndex)
            }, 50)
        }
    }

    /**
     * pos must be a valid index into imageList; PageChangeListener only calls this after getOrNull
     * succeeds.
     */
    fun showLoadingItem(pos: Int) {
        binding.ivLoading.visibility = View.VISIBLE
        binding.tvTitle.text = imageList[pos].title
    }

    /**
     * Grows the new thumbnail to 1.2 with its border and shrinks the old one to 1.0 without it,
     * over 150 ms, matching the look set at bind time. Views that cannot be found are skipped.
     */
    fun switchItemHighlight(
        position: Int,
        gallery: Int,
    ) {
        getItemViewAt(position)?.let {
            it.animateScale(it.scaleX, 1.2f, 150L, null)
        }
        getItemViewAt(position)?.findViewById<View>(R.id.iv_border)?.visibility = View.VISIBLE

        getItemViewAt(gallery)?.let {
            it.animateScale(it.scaleX, 1.0f, 150L, null)
        }
        getItemViewAt(gallery)?.findViewById<View>(R.id.iv_border)?.visibility = View.GONE
    }

    fun getItemViewAt(pos: Int): View? {
        // Tries the layout manager, then the view holder, and last the view recorded in itemViews
        // at bind time.
        return binding.rvImages.layoutManager?.findViewByPosition(pos)
            ?: binding.rvImages.findViewHolderForAdapterPosition(pos)?.itemView
            ?: itemViews[pos]
    }

    /**
     * Linear scan by mediaId; with duplicate ids the last match wins, and -1 means absent.
     */
    fun indexOfImage(item: ImageItem): Int {
        var index = -1
        imageList.forEachIndexed { idx, image ->
            if (item.mediaId == image.mediaId) index = idx
        }
        return index
    }

    fun selectPage(index: Int) {
        // The flag is set before the jump so the callback it triggers is not taken as a user
        // swipe.
        pendingPageScroll = true
        binding.vpImages.setCurrentItem(index, false)
    }


    fun setBannerVisible(show: Boolean) {
        binding.bannerWrapper.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The native card takes precedence. A banner needs ads enabled, the banner flag on, the native
     * flag off and ads not removed; otherwise the whole ad area is hidden.
     */
    fun loadAds() {
        // Native ad card
        val customPlacement = NativeAdTracker.AdPlacement.CAST_IMAGE
        if (NativeAdTracker.canShow(customPlacement, "$customPlacement-view")) {
            binding.adContent.visibility = View.VISIBLE
            binding.nativeCard.visibility = View.VISIBLE
            setBannerVisible(false)
            return
        }
        binding.nativeCard.visibility = View.GONE

        // Banner Ad
        if (AdManager.isAdEnabled() && ConfigManager.getBoolean("enable_photo_player_banner_ad") && (!ConfigManager.getBoolean("universal_remote_enable_photo_player_native_ad"))) {
            if (!AdManager.isAdRemoved()) {
                binding.adContent.visibility = View.VISIBLE
                setBannerVisible(true)
            } else {
                setBannerVisible(false)
                binding.adContent.visibility = View.GONE
            }
            return
        }
        setBannerVisible(false)
        binding.adContent.visibility = View.GONE
    }

    fun resizeBannerAd() {
        // Only loads when the banner is visible in portrait. Height comes from the anchored
        // adaptive size at the screen width in dp, e.g. 1080px at density 2.7 gives 400dp.
        if (binding.bannerWrapper.visibility == View.VISIBLE &&
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            BannerAdLoader.loadBanner(
                this,
                binding.bannerAdView.adView,
                BannerAdLoader.BannerType.GENERAL,
                {
                    // The load callback may fire after the activity is gone, hence the isDestroyed
                    // check.
                    if (!isDestroyed) {
                        setBannerVisible(true)
                    }
                },
                {},
                AdImpressionRevenueLogger(),
            )
            val bannerLayoutParams = binding.bannerAdView.layoutParams
            val size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
            )
            bannerLayoutParams.height = size.getHeightInPixels(this)
        }
    }

    companion object {
        /**
         * Static: start sets it and onDestroy runs it once, so a second start before destruction
         * replaces the first callback.
         */
        var callback: (() -> Unit)? = null
        /**
         * Lives in the companion and is keyed by adapter position; each instance removes the views
         * bound with its context in onDestroy.
         */
        val itemViews = HashMap<Int, View>()

        fun start(
            activity: FragmentActivity?,
            image: ImageItem? = null,
            callback: () -> Unit
        ) {
            // Does nothing for a null activity; the image extra is only added when given.
            activity ?: return
            CastImageActivity.callback = callback
            val intent = Intent(activity, CastImageActivity::class.java).apply {
                image?.let {
                    putExtra("IMAGE_TO_CAST_PARAM", it)
                }
            }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun logDeviceEvent(key: String) {
            val deviceList = DeviceManager.getDevices(ConnectionState.CONNECTED)
            var deviceType = ""
            if (deviceList.isNotEmpty()) {
                deviceType = when (deviceList[0].brand.ordinal) {
                    0 -> "roku"

                    1, 7, 13 -> "samsung"

                    2 -> "firetv"

                    3, 8 -> "lg"

                    9 -> "vizio"

                    10 -> "sony"

                    11 -> "googletv"

                    14 -> "hisense"

                    else -> ""
                }
            }
            val eventParams = Bundle().apply {
                putString("device_source", deviceType)
            }
            AnalyticsManager.logEvent(key, eventParams)
            EventLogger.logEvent(eventParams, key)
        }
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // A user swipe casts the new page. While a jump made by code is pending, pages are
            // ignored until the pager reaches galleryIndex, which clears the flag: after
            // selectPage(5) with galleryIndex 5, page 5 clears it and a later swipe to 6 casts
            // image 6.
            if (!pendingPageScroll) {
                imageList.getOrNull(position)?.let {
                    showLoadingItem(position)
                    viewModel.castImage(it)
                }
            } else {
                if (position == galleryIndex) pendingPageScroll = false
            }
            lastSelectedPage = position
        }
    }

    class ImageViewPagerItemHolder(binding: LayoutCastViewpagerItemViewBinding) :
        BaseBindingViewHolder<ImageItem, LayoutCastViewpagerItemViewBinding>(binding) {

        override fun bindView(data: ImageItem) {
            // Holders are reused, so rotation is always reset. Only HEIC files get the item's
            // orientation. Case is ignored ("a.HEIC" matches), and a path with no dot makes the
            // whole path the extension.
            Glide.with(itemView.context)
                .load(data.localUri)
                .placeholder(R.drawable.icon_media_cast_image_vp_placeholder)
                .error(R.drawable.icon_media_cast_image_vp_placeholder)
                .into(binding.ivPicture)
            val path = data.localPath
            val extension = if (path != null) path.substring(path.lastIndexOf(".") + 1) else ""
            binding.ivPicture.rotation =
                if (extension.equals("heic", true)) {
                    data.orientation.toFloat()
                } else 0f
        }
    }

    class ImageListViewHolder(binding: LayoutCastImageGalleryItemBinding) :
        BaseBindingViewHolder<ImageItem, LayoutCastImageGalleryItemBinding>(binding) {
        override fun bindView(data: ImageItem) {
            // Highlight follows the session's current index at bind time, not galleryIndex, so a
            // rebind can briefly disagree with switchItemHighlight.
            val curImage = SessionRegistry.sessions.getCurrentMediaItem()
            val index = curImage?.let { SessionRegistry.sessions.indexOfItem(it) } ?: -1
            val position = layoutPosition
            if (position == index) {
                itemView.scaleX = 1.2f
                itemView.scaleY = 1.2f
                binding.ivBorder.visibility = View.VISIBLE
            } else {
                itemView.scaleX = 1.0f
                itemView.scaleY = 1.0f
                binding.ivBorder.visibility = View.GONE
            }
            Glide.with(itemView.context)
                .load(data.localUri)
                .placeholder(R.drawable.icon_media_album_placeholder)
                .error(R.drawable.icon_media_album_placeholder)
                .into(binding.ivPic)
            // Stored under layoutPosition, overwriting any earlier view at that key; getItemViewAt
            // and the rotate button read it back.
            itemViews[position] = itemView
            val path = data.localPath
            val extension = if (path != null) path.substring(path.lastIndexOf(".") + 1) else ""
            binding.ivPic.rotation =
                if (extension.equals("heic", true)) {
                    data.orientation.toFloat()
                } else 0f
        }
    }
}
