/*
 * Shows and controls a video being cast to the first connected device: it lists the session's
 * video items, marks the one playing, and wires play, skip, seek and volume controls whose
 * presence depends on the device brand. All setup in onCreate runs only in portrait orientation.
 * After that, LiveData observers on VideoViewModel and updatePlaybackUi keep the title, thumbnail,
 * list position, progress text, seek bar and control panels in step with the cast state.
 * updateAdVisibility picks a native card or a banner on each resume, and onPause removes the ad
 * listener and hides the banner. A broadcast with action ACTION_CAST_STOP_UNIVERSAL_REMOTE closes
 * the screen, and Launcher2 stores a callback that onDestroy runs once and then clears.
 */
package com.dalvevan.universal.remote.ui

import action.AdImpressionReporter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdManager
import app.ads3.BannerAdLoader
import app.ads3.NativeAdTracker
import app.cast.setup.SessionRegistry
import app.connect.DeviceEntry
import app.connect.launcher.RokuService
import app.eventlog.EventLogger
import app.firetv2.FireTvDeviceInfo
import app.infrared.load.DeviceManager
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.BindingAdActivity
import app.ui.callbacks.AdEventObserver
import app.ui.callbacks.CastVideoClickListener
import app.ui.callbacks.CastVideoSeekListener
import app.ui.callbacks.ActionDispatchObserver
import app.ui.callbacks.ListItemClickHandler
import app.ui.callbacks.CastAdObserver
import app.ui.callbacks.NativeEventObserver
import app.ui.callbacks.ScreenUpdateObserver
import app.ui.callbacks.ScreenCommandObserver
import app.ui.callbacks.VideoCastClickListener
import app.util6.SpeedSmoothScroller
import app.util6.spin
import app.ui.callbacks.LazyValueProvider
import brand.DeviceBrand
import com.applovin.impl.Oooooo_2
import com.applovin.impl.OoooooO_2
import com.applovin.impl.mediation.debugger.ui.testmode.OooO00o_2
import com.applovin.impl.mediation.debugger.ui.testmode.OooO0O0_2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.InitPositionLinearLayoutManager
import com.dalvevan.universal.remote.databinding.ActivityCastVideoBinding
import com.dalvevan.universal.remote.databinding.LayoutCastVideoItemViewBinding
import com.bumptech.glide.Glide
import com.facebook.login.OooO0OO_2
import com.google.android.gms.ads.AdSize
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import device.ConnectionState
import device.RemoteDevice
import media.cast.MediaSession2
import app.consent.UiUtils
import app.ui2.ClickDispatcher
import remote.common.media.local.video.VideoItem
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.viewmodel.VideoViewModel

class CastVideoActivity : BindingAdActivity<ActivityCastVideoBinding>() {

    /**
     * Lazy, so the ViewModel is fetched on first use, when the activity already exists;
     * ViewModelProvider(this) scopes it to this activity.
     */
    val viewModel: VideoViewModel by lazy {
        ViewModelProvider(this)[VideoViewModel::class.java]
    }
    /**
     * Set from the launch intent or, failing that, from the session's current item; used to fill
     * the header and pick the first list position.
     */
    private var currentVideo: VideoItem? = null
    /**
     * Holds only VideoItem entries taken from the session in onCreate; later refreshes in
     * updatePlaybackUi give the adapter a new list instead.
     */
    private val videoList = mutableListOf<VideoItem>()
    var isUiLocked: Boolean = false
    var selectedDevice: RemoteDevice? = null
    /**
     * Last duration in ms written by updatePlaybackUi; it is never below 1 there, so the progress
     * ratio never divides by zero.
     */
    var durationMs = 0L
    /**
     * True only when the selected device's info is a FireTvDeviceInfo that reports a volume
     * capability; no device or any other info type gives false.
     */
    fun isVolumeControlAvailable(): Boolean {
        val deviceInfo = selectedDevice?.device
        return if (deviceInfo is FireTvDeviceInfo) {
            deviceInfo.volumeCapability
        } else {
            false
        }
    }

    /**
     * Registered in onCreate for every orientation and as not exported, so only broadcasts sent
     * from inside the app reach it; onDestroy always unregisters it, which keeps the two calls
     * paired.
     */
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("ACTION_CAST_STOP_UNIVERSAL_REMOTE" == intent?.action) {
                finish()
            }
        }

    }

    /**
     * The wrapper and the ad view always change together, so no state has one shown and the other
     * gone.
     */
    private fun setBannerVisible(visible: Boolean) {
        if (visible) {
            binding.bannerWrapper.visibility = View.VISIBLE
            binding.bannerAdView.visibility = View.VISIBLE
        } else {
            binding.bannerWrapper.visibility = View.GONE
            binding.bannerAdView.visibility = View.GONE
        }
    }

    /**
     * The native card wins: when the tracker allows the CAST_VIDEO placement, the card shows and
     * the banner is hidden. Otherwise a banner shows only when ads are on, the banner flag is
     * true, the native flag is false and no ad-free quota is left; in every other case the whole
     * ad area is gone.
     */
    fun updateAdVisibility() {
        val placement = NativeAdTracker.AdPlacement.CAST_VIDEO
        if (NativeAdTracker.canShow(placement, "$placement-view")) {
            binding.adContent.visibility = View.VISIBLE
            binding.nativeCard.visibility = View.VISIBLE
            setBannerVisible(false)
        } else {
            binding.nativeCard.visibility = View.GONE
            if (AdManager.shouldShowAds() &&
                ConfigManager.getBoolean("enable_video_player_banner_ad") &&
                !ConfigManager.getBoolean("universal_remote_enable_video_player_native_ad")
            ) {
                if (!AdManager.isAdFreeQuotaLeft()) {
                    binding.adContent.visibility = View.VISIBLE
                    setBannerVisible(true)
                } else {
                    setBannerVisible(false)
                    binding.adContent.visibility = View.GONE
                }
            } else {
                setBannerVisible(false)
                binding.adContent.visibility = View.GONE
            }
        }
    }

    /**
     * Glide loads the local URI asynchronously and shows the same placeholder while loading and
     * when loading fails.
     */
    fun loadThumbnail(localVideo: VideoItem) {
        Glide.with(this)
            .load(localVideo.localUri)
            .placeholder(R.drawable.icon_media_cast_video_thumb_placeholder)
            .error(R.drawable.icon_media_cast_video_thumb_placeholder)
            .into(binding.imageThumb)
    }

    /**
     * Acts only if updateAdVisibility has already made the banner visible and the screen is
     * portrait, so it must run after it, as in onResume.
     */
    fun adjustBannerAdSize() {
        if (binding.bannerWrapper.visibility == View.VISIBLE &&
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            BannerAdLoader.loadBanner(
                this,
                binding.bannerAdView.adView,
                BannerAdLoader.BannerType.GENERAL,
                // As on the photo player: a loaded banner shows its wrapper, unless the page is gone.
                { _ -> if (!isDestroyed) setBannerVisible(true) },
                LazyValueProvider(0),
                AdImpressionReporter(3)
            )
            // The height follows the anchored adaptive size for the screen width in dp; for
            // example 1080 px at density 2.625 gives 411 dp.
            val layoutParams = binding.bannerAdView.layoutParams
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
            )
            layoutParams.height = adSize.getHeightInPixels(this)
        }
    }

    /**
     * Binds each row through VideoItemViewHolder; its data comes from setDatas in onCreate and
     * updatePlaybackUi.
     */
    val adapter: BaseBindingRcvAdapter<VideoItem, LayoutCastVideoItemViewBinding> =
        BaseBindingRcvAdapter(VideoItemViewHolder::class.java)


    override fun onCreate(savedInstanceState: Bundle?) {

        // The transition animations are given before super.onCreate runs.
        setPendingTransition(
            R.anim.slide_in_enter, R.anim.slide_in_exit,
            R.anim.slide_out_enter, R.anim.slide_out_exit
        )
        super.onCreate(savedInstanceState)

        ContextCompat.registerReceiver(
            this,
            stopReceiver,
            IntentFilter().apply {
                addAction("ACTION_CAST_STOP_UNIVERSAL_REMOTE")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Everything below runs only in portrait; in landscape no device, list, listeners or
        // observers are set up.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            selectedDevice = DeviceManager.getDevices(ConnectionState.CONNECTED).firstOrNull()
            // finish only schedules closing, so the setup below still runs; each later use of
            // selectedDevice there goes through a null-safe call.
            if (selectedDevice == null) finish()

            currentVideo = intent.getParcelableExtra("VIDEO_TO_CAST_PARAM")
            // Content is drawn behind the now transparent system bars, so the title and stop
            // button are moved clear of them by the bar heights.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = resources.getColor(R.color.transparent, null)
            window.navigationBarColor = resources.getColor(R.color.transparent, null)
            val titleView = binding.titleView
            // The title view can be absent from the layout, and the margins for both the title and
            // the stop button are applied only when it is present.
            if (titleView != null) {
                (titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = AppSettings.statusBarHeight
                }.also {
                    titleView.layoutParams = it
                }
                (binding.stopCast.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = AppSettings.navigationBarHeight
                }.also {
                    binding.stopCast.layoutParams = it
                }
            }

            if (currentVideo == null) {
                (SessionRegistry.sessions.getCurrentMediaItem() as? VideoItem)?.run {
                    currentVideo = this
                }
            }

            // Only VideoItem entries are kept. If the session has none, the current item alone is
            // used when it is a video, so the list can still end up empty.
            videoList.clear()
            SessionRegistry.sessions.mediaItems.forEach { session ->
                (session as? VideoItem)?.let {
                    videoList.add(it)
                }
            }
            if (videoList.isEmpty()) {
                val queueLast = SessionRegistry.sessions.getCurrentMediaItem()
                (queueLast as? VideoItem)?.run {
                    videoList.add(this)
                }
            }
            binding.bannerAdView.initAdView(this)
            binding.nativeAction.isEnabled = false
            binding.nativeActionBg.isEnabled = false
            binding.ivLeft.setOnClickListener(VideoCastClickListener(this, 1))
            currentVideo?.let {
                binding.tvTitle.text = it.title
                loadThumbnail(it)
            }
            // The spinner turns once per 1000 ms and stays visible until a playback state update
            // hides it.
            binding.ivLoading.spin(duration = 1000L)
            binding.ivLoading.visibility = View.VISIBLE
            // With no selected device or no brand, none of the control listeners below are
            // attached. For Roku the skip buttons are hidden and the seek bar is shown but not
            // seekable.
            selectedDevice?.brand?.let { brand ->
                binding.mediaControlRetreat10s.visibility =
                    if (brand == DeviceBrand.ROKU) View.GONE else View.VISIBLE
                binding.mediaControlForward10s.visibility =
                    if (brand == DeviceBrand.ROKU) View.GONE else View.VISIBLE
                binding.mediaControlSeekBar.visibility = View.VISIBLE
                binding.mediaControlSeekBar.isSeekEnabled =
                    (brand != DeviceBrand.ROKU)
                // Stays true unless a Roku service says otherwise, so a Roku device with no Roku
                // service counts as a TV.
                var isTv = true
                if (brand == DeviceBrand.ROKU) {
                    val device = selectedDevice?.device
                    if (device is DeviceEntry) {
                        val services = device.device.services
                        // The last Roku service found decides
                        for (service in services) {
                            if (service is RokuService) {
                                isTv = service.isTv()
                            }
                        }
                    }
                }
                // The volume buttons get listeners only for these brands, a Fire TV device with
                // volume capability, or a Roku TV; updatePlaybackUi uses the same test to show or
                // hide the volume panel.
                if (brand == DeviceBrand.SAMSUNG_TIZEN ||
                    brand == DeviceBrand.SAMSUNG_LEGACY ||
                    brand == DeviceBrand.LG_WEBOS ||
                    brand == DeviceBrand.LG_NetCAST ||
                    brand == DeviceBrand.VIZIO ||
                    brand == DeviceBrand.GOOGLE_TV ||
                    brand == DeviceBrand.HISENSE ||
                    isVolumeControlAvailable() ||
                    (brand == DeviceBrand.ROKU && isTv) ||
                    brand == DeviceBrand.SONY_LEGACY
                ) {
                    binding.mediaControlVolMute.setOnClickListener(
                        VideoCastClickListener(
                            this,
                            0
                        )
                    )
                    binding.mediaControlVolDown.setOnClickListener(
                        CastVideoClickListener(
                            this,
                            0
                        )
                    )
                    binding.mediaControlVolUp.setOnClickListener(
                        Oooooo_2(
                            this,
                            3
                        )
                    )
                }
                // Play/pause, previous, next and skip buttons get listeners for every brand.
                binding.mediaControlPlayPause.setOnClickListener(
                    OoooooO_2(
                        this,
                        3
                    )
                )
                binding.mediaControlSwitchLast.setOnClickListener(
                    OooO0OO_2(
                        this,
                        3
                    )
                )
                binding.mediaControlSwitchNext.setOnClickListener(
                    ClickDispatcher(
                        this,
                        1
                    )
                )
                binding.mediaControlRetreat10s.setOnClickListener(
                    OooO00o_2(
                        this,
                        3
                    )
                )
                binding.mediaControlForward10s.setOnClickListener(
                    OooO0O0_2(
                        this,
                        3
                    )
                )
                binding.mediaControlSeekBar.setProgressChangeCallback(CastVideoSeekListener(this))
            }
            val glm = InitPositionLinearLayoutManager(this@CastVideoActivity, RecyclerView.VERTICAL)
            // Stays -1 when no list item matches; the loop does not stop early, so the last item
            // with a matching mediaId wins.
            var index = -1
            val video = currentVideo
            if (video != null) {
                videoList.forEachIndexed { i, item ->
                    if (item.mediaId == video.mediaId) {
                        index = i
                    }
                }
            } else {
                val current = SessionRegistry.sessions.getCurrentMediaItem()
                if (current is VideoItem) {
                    // With no video given or found, the start position comes from the ViewModel's
                    // getVideoProgress for the session's current item.
                    index = viewModel.getVideoProgress(current)
                }
            }
            // The pending position and offset are set before the layout manager and the data are
            // attached to the list.
            glm.pendingPosition = index
            glm.pendingOffset = 0
            binding.rvVideos.layoutManager = glm
            binding.rvVideos.adapter = adapter
            adapter.addOnViewClickListener(listener = ListItemClickHandler(this, 0))
            adapter.setDatas(videoList)

            binding.stopCast.setOnClickListener(CastVideoClickListener(this, 1))
            // Observers are bound to this activity's lifecycle, so they get updates only while it
            // is started and are dropped when it is destroyed.
            viewModel.playStartTime.observe(this, NativeEventObserver(this, 0))
            viewModel.playState1.observe(this, ScreenUpdateObserver(this, 1))
            viewModel.timeTick.observe(this, ScreenCommandObserver(this, 1))
            viewModel.deviceEvents.observe(this, ActionDispatchObserver(this, 1))
            viewModel.castEvents.observe(this, AdEventObserver(this, 0))
            viewModel.nativeAd.observe(this, CastAdObserver(this, 0))
            // Draws the current cast state at once instead of waiting for the first observer
            // update.
            updatePlaybackUi()
        }
    }

    /**
     * Returns early while isUiLocked is set, when there is no cast state, or when the cast item is
     * not a VideoItem.
     */
    fun updatePlaybackUi() {
        if (isUiLocked) return
        val status = viewModel.getCastState()
        val video = status?.mediaItem
        if (status == null || video !is VideoItem) return
        // A changed title is taken as a sign that the playing video changed: only then are the
        // list, thumbnail and scroll position refreshed. Two videos with the same title do not
        // trigger a refresh.
        if (binding.tvTitle.text != video.title) {
            binding.tvTitle.text = video.title
            val playingList = SessionRegistry.sessions.mediaItems.filterIsInstance<VideoItem>().toMutableList()
            if (playingList.isEmpty()) playingList.add(video)
            // -1 when the playing video is not in the rebuilt list, and then no scroll is started.
            val playingIndex = playingList.indexOfFirst { it.mediaId == video.mediaId }
            loadThumbnail(video)
            // The list is rebuilt from the session's video items only, or just the playing video
            // when there are none, as in onCreate.
            adapter.setDatas(playingList)
            if (playingIndex >= 0) {
                val rvVideos = binding.rvVideos
                val scroller: RecyclerView.SmoothScroller = SpeedSmoothScroller(80, rvVideos.context)
                scroller.targetPosition = playingIndex
                rvVideos.layoutManager?.startSmoothScroll(scroller)
            }
        }
        // Example: duration 600000 and position 90500 give "01:30/10:00" and progress about 0.151;
        // a duration of 0 becomes 1 and a negative position becomes 0.
        durationMs = if (video.duration > 0) video.duration else 1L
        val posMs = if (status.position >= 0) status.position else 0L
        val title = "${formatDuration(posMs)}/${formatDuration(durationMs)}"
        binding.mediaProgressInfo.text = title
        // Not clamped, so a position past the duration gives a ratio above 1.
        val progress = posMs * 1.0 / durationMs
        binding.mediaControlSeekBar.setProgress(progress)
        // Chooses by the playback state's position in its enum, so reordering that enum changes
        // which panel shows: position 1 shows mediaMlv reset to 0 with the controls hidden,
        // positions 2 and 3 show the spinner, and any other shows the controls.
        when (status.state.ordinal) {
            1 -> {
                binding.mediaControlSeekBar.isSeekEnabled = false
                binding.mediaControlVolContent.visibility = View.GONE
                binding.mediaControlContent.visibility = View.GONE
                binding.ivLoading.visibility = View.GONE
                binding.mediaMlv.visibility = View.VISIBLE
                binding.mediaMlv.progress = 0.0
            }

            2, 3 -> {
                binding.mediaControlSeekBar.isSeekEnabled = false
                binding.mediaControlVolContent.visibility = View.GONE
                binding.mediaControlContent.visibility = View.GONE
                binding.mediaMlv.visibility = View.GONE
                binding.ivLoading.visibility = View.VISIBLE
            }

            else -> {
                binding.ivLoading.visibility = View.GONE
                binding.mediaMlv.visibility = View.GONE
                val brand = selectedDevice?.brand
                // Same Roku TV check as in onCreate: the last Roku service found decides, and with
                // none the device counts as a TV.
                var isTv = true
                if (brand == DeviceBrand.ROKU) {
                    val deviceInfo = selectedDevice?.device
                    if (deviceInfo is DeviceEntry) {
                        for (service in deviceInfo.device.services) {
                            if (service is RokuService) {
                                isTv = service.isTv()
                            }
                        }
                    }
                }
                // Same brand set as the listener test in onCreate, listed in a different order, so
                // the panel shows exactly where the volume buttons have listeners.
                val showVolume = brand == DeviceBrand.SAMSUNG_TIZEN ||
                    brand == DeviceBrand.SAMSUNG_LEGACY ||
                    brand == DeviceBrand.LG_WEBOS ||
                    brand == DeviceBrand.LG_NetCAST ||
                    brand == DeviceBrand.VIZIO ||
                    brand == DeviceBrand.SONY_LEGACY ||
                    brand == DeviceBrand.HISENSE ||
                    brand == DeviceBrand.GOOGLE_TV ||
                    isVolumeControlAvailable() ||
                    (brand == DeviceBrand.ROKU && isTv)
                binding.mediaControlVolContent.visibility =
                    if (showVolume) View.VISIBLE else View.GONE
                binding.mediaControlContent.visibility = View.VISIBLE
                // Seeking is allowed for any brand but Roku, and not when no brand is known.
                binding.mediaControlSeekBar.isSeekEnabled =
                    brand?.let {
                        it != DeviceBrand.ROKU
                    } ?: false
                if (status.state == MediaSession2.PlaybackState.PLAYING) {
                    binding.mediaControlPlayPause.setImageResource(R.drawable.icon_media_play)
                } else if ((binding.mediaControlPlayPause.resources as Any) !=
                    resources.getDrawable(R.drawable.icon_media_pause, null)
                ) {
                    binding.mediaControlPlayPause.setImageResource(R.drawable.icon_media_pause)
                }
            }
        }

    }

    /**
     * The callback lives in the companion, so it is invoked once and then cleared to keep it from
     * running again on a later destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(stopReceiver)
        SMAAdMobAdapter.onDestroy()
        onDestroyCallback?.invoke()
        onDestroyCallback = null
    }

    /**
     * The ad listener is removed and the banner hidden on pause; onResume adds the listener back
     * and decides the ad area again.
     */
    override fun onPause() {
        super.onPause()
        NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.CAST_VIDEO)
        setBannerVisible(false)
    }

    /**
     * Each resume logs the display event to both analytics sinks with an empty bundle, then
     * refreshes the ads in the order adjustBannerAdSize needs.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        AnalyticsManager.logEvent("video_player_display", bundle)
        EventLogger.logEvent(bundle, "video_player_display")
        updateAdVisibility()
        NativeAdTracker.addListener(NativeAdTracker.AdPlacement.CAST_VIDEO, viewModel.adListener)
        adjustBannerAdSize()
    }

    override fun onBackPressed() {
        UiUtils.openHomeOrRemoteCenter(this) {
            super.onBackPressed()
        }
    }

    /**
     * Rows show the thumbnail, title and a mm:ss duration, and mark the row whose item is the
     * session's current item.
     */
    class VideoItemViewHolder(binding: LayoutCastVideoItemViewBinding) :
        BaseBindingViewHolder<VideoItem, LayoutCastVideoItemViewBinding>(binding) {

        override fun bindView(data: VideoItem) {
            val title = data.title
            Glide.with(itemView.context)
                .load(data.localUri)
                .placeholder(R.drawable.icon_media_cast_item_placeholder)
                .error(R.drawable.icon_media_cast_item_placeholder)
                .into(binding.videoIcon)
            binding.videoTitle.text = title
            // Minutes are not wrapped at 60: 3725000 ms shows as "62:05".
            binding.videoDuration.text =
                String.format("%1\$02d", data.duration / 1000 / 60) +
                        ":" +
                        String.format("%1\$02d", data.duration / 1000 % 60)
            // Uses equals on the whole item, not the mediaId match used elsewhere in this screen.
            val isPlaying = (SessionRegistry.sessions.getCurrentMediaItem()) == data
            binding.videoMask.visibility = if (isPlaying) View.VISIBLE else View.GONE
            binding.videoCastTag.visibility = if (isPlaying) View.VISIBLE else View.GONE
        }

    }

    companion object {
        /**
         * Uses the first connected device only; with no device, or a brand position not listed,
         * device_source is an empty string.
         */
        fun reportCastEvent(event: String) {
            val devices = DeviceManager.getDevices(ConnectionState.CONNECTED)
            val brand =
                if (devices.isNotEmpty()) {
                    // Analytics name for each device brand, by its position in the brand enum
                    when (devices[0].brand.ordinal) {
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
                } else {
                    ""
                }
            val bundle = bundleOf("device_source" to brand)
            AnalyticsManager.logEvent(event, bundle)
            EventLogger.logEvent(bundle, event)
        }

        /**
         * Example: 65000 ms gives "01:05" and 3600000 ms gives "60:00", since minutes are not
         * capped at 59.
         */
        fun formatDuration(ms: Long): String {
            return (String.format("%1\$02d", (ms / 1000 / 60)) +
                    ":" +
                    String.format("%1\$02d", (ms / 1000 % 60)))
        }

        /**
         * Static, so it outlives the activity: Launcher2.start sets it, and a second launch
         * replaces any callback not yet run.
         */
        var onDestroyCallback: (() -> Unit)? = null
    }

    object Launcher2 {
        /**
         * A null activity does nothing and stores no callback. Otherwise the callback is stored
         * before the start, even when it is null, which clears an earlier one; the video extra is
         * added only when a video is given.
         */
        fun start(activity: FragmentActivity?, targetSubtitle: VideoItem? = null, onDestroy: (() -> Unit)?) {
            if (activity == null) return
            onDestroyCallback = onDestroy
            val intent = Intent(activity, CastVideoActivity::class.java)
            targetSubtitle?.let {
                intent.putExtra("VIDEO_TO_CAST_PARAM", it)
            }
            activity.startActivity(intent)
        }
    }
}
