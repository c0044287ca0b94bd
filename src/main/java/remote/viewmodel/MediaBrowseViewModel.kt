/*
 * Loads local media off the main thread, groups it into a recent category plus one category per
 * album, caches each category's list, and publishes the grouping through groupedMediaLiveData.
 * init sets up the loaders' filters and the item classes' sort comparators before any load.
 * loadVideos chooses the source by includeZeroDuration: when true it loads images through
 * loadAllMedia, otherwise videos. Both paths share groupByCategory, and each writes to its own
 * cache. The network listener is registered in init and removed in onCleared.
 */
package remote.viewmodel

import app.ads3.NativeAdTracker.NativeAdListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.UniversalApplication.InstanceAccessor
import com.google.android.gms.ads.nativead.NativeAd
import app.sort.ItemSortComparator
import app.sort.VideoSortComparator
import app.device.task.UniversalDeviceControl
import device.DeviceEvent2
import device.DeviceEventListener
import functions.ItemFunction
import app.ads.UiValueFunction
import app.ads.VideoItemFunction
import remote.model.CategoryList
import app.media.images.MediaImageMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.loader.MediaLoader.ResultCallback2
import media.loader.loadLocalMedia
import pairs.KeyValuePair
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import app.consent.WindowBarHeights
import media.local.video.VideoMediaLoader
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class MediaBrowseViewModel : ViewModel() {

    /**
     * Name of the category that receives every kept item. It is resolved once in init, so it does
     * not follow later locale changes.
     */
    val category: String  // 最近

    /**
     * 是否包含0时长的视频
     */
    var includeZeroDuration: Boolean = false

    val recentMediaRepository: MediaImageMapper

    val mediaRepository: VideoMediaLoader

    /**
     * Replaced on every load by the latest grouping.
     */
    var groupedMedia: CategoryList<LocalMediaItem>? = null

    val groupedMediaLiveData = MutableLiveData<CategoryList<LocalMediaItem>>()

    val networkStatusLiveData = MutableLiveData<DeviceEvent2>()
    val networkListener: DeviceEventListener

    val nativeAdLiveData = MutableLiveData<NativeAd>()
    val adListener: NativeAdListener

    init {
        val app = UniversalApplication.getInstance()
        recentMediaRepository = MediaImageMapper(app)
        mediaRepository = VideoMediaLoader(app)
        // Every grouping uses this name for its first category.
        category = InstanceAccessor.getInstance().getLocalizedString(R.string.string_recent)
        // 监听网络变化
        networkListener = object : DeviceEventListener {
            override fun onDeviceEvent(event: DeviceEvent2?) {
                if (event!!.type === DeviceEvent2.DeviceEventType.NETWORK) {
                    networkStatusLiveData.postValue(event)
                }
            }
        }
        //监听广告变化
        adListener = object : NativeAdListener {
            override fun onAdLoaded(ad: NativeAd) {
                nativeAdLiveData.postValue(ad)
            }
        }
        UniversalDeviceControl.addListener(networkListener!!)
        @Suppress("UNCHECKED_CAST")
        recentMediaRepository.filter = UiValueFunction(5) as (ImageItem) -> Boolean
        @Suppress("UNCHECKED_CAST")
        mediaRepository.filter = VideoItemFunction(1) as (VideoItem) -> Boolean
        // These comparators are set on the item classes, so they apply to every list of those
        // types, not only to this model's lists.
        ImageItem.comparator = ItemSortComparator(3)
        VideoItem.comparator = VideoSortComparator(1)
    }

    override fun onCleared() {
        // Matches the registration in init.
        UniversalDeviceControl.removeListener(networkListener!!)
    }

    /**
     * Photo mode: loads the images, groups them like the videos and caches each category's list
     * under its name in the image cache.
     */
    suspend fun loadAllMedia(vm: MediaBrowseViewModel) {
        // Uses postValue so it can publish from whatever thread the loader calls back on.
        val callback = object : ResultCallback2<ImageItem> {
            override fun onLoaded(items: ArrayList<ImageItem>) {
                vm.groupedMedia = groupByCategory(vm, ArrayList<LocalMediaItem>(items))
                for (name in vm.groupedMedia?.getCategoryNames()!!) {
                    // Null category names are skipped.
                    val key = name ?: continue
                    val list = vm.groupedMedia?.getItems(key)
                    if (list != null) {
                        // Entries are overwritten by name on each load; names that no longer
                        // appear keep their old lists.
                        WindowBarHeights.windowNavCache[key] = list
                    }
                }
                vm.groupedMediaLiveData.postValue(vm.groupedMedia)
            }
        }
        // The same columns as the video query, with the image's own orientation and album id.
        val paramsMap: Map<String, Class<*>> = mapOf(
            Pair("_data", String::class.java),
            Pair("_id", java.lang.Long.TYPE),
            Pair("_display_name", String::class.java),
            Pair("bucket_display_name", String::class.java),
            Pair("bucket_id", Integer.TYPE),
            Pair("mime_type", String::class.java),
            Pair("date_added", Integer.TYPE),
            Pair("orientation", Integer.TYPE),
            Pair("width", Integer.TYPE),
            Pair("height", Integer.TYPE))
        // Runs the query on the IO dispatcher; the caller suspends until the loader returns.
        withContext(Dispatchers.IO) {
            vm.recentMediaRepository.loadLocalMedia(callback, paramsMap)
        }
    }

    companion object {
        /**
         * 将列表按分组显示，即将所有的项分配到不同的类别中
         */
        fun groupByCategory(
            mediaBrowseViewModel: MediaBrowseViewModel,
            source: ArrayList<LocalMediaItem>
        ): CategoryList<LocalMediaItem> {
            // The sort result is written back into the caller's list, so the caller sees the new
            // order too.
            val sorted = source.sortedWith(ItemFunction(1))
            source.clear()
            source.addAll(sorted)
            val gridData: CategoryList<LocalMediaItem> = CategoryList<LocalMediaItem>()
            for (item in source) {
                // Zero-duration videos are dropped unless includeZeroDuration is set; images are
                // never dropped here.
                if (!mediaBrowseViewModel.includeZeroDuration
                    && item is VideoItem
                    && item.duration == 0L
                ) {
                    continue
                }
                val category: String = mediaBrowseViewModel.category
                val categories = gridData.categories
                // The recent category is created before the first kept item, so it comes first. If
                // the source is empty or every item is dropped, the result has no categories.
                if (categories.isEmpty()) {
                    categories.add(
                        KeyValuePair<String?, ArrayList<LocalMediaItem?>>(
                            category,
                            ArrayList<LocalMediaItem?>()
                        )
                    )
                }
                gridData.addItem(category, item)
                val album: String = item.album
                // Items with an empty album appear only under recent. Others appear twice: e.g. an
                // item in album "Camera" goes into recent and into Camera.
                if (album.length > 0) {
                    gridData.addItem(album, item)
                }
            }
            return gridData
        }
    }

    /** Loads the list again, e.g. once media access is granted. */
    fun reload() = loadVideos()

    fun loadVideos() {
        // When true, the image path runs, so zero-duration filtering never meets a video on that
        // path.
        if (this.includeZeroDuration) {
            viewModelScope.launch {
                loadAllMedia(
                    this@MediaBrowseViewModel
                )
            }
        } else {
            viewModelScope.launch {
                val that: MediaBrowseViewModel = this@MediaBrowseViewModel
                val loader: VideoMediaLoader = that.mediaRepository
                val callback: ResultCallback2<VideoItem> =
                    object : ResultCallback2<VideoItem> {
                        override fun onLoaded(media: ArrayList<VideoItem>) {
                            // A copy typed as LocalMediaItem; groupByCategory reorders this copy,
                            // not the loader's list.
                            val sorted: ArrayList<LocalMediaItem> = ArrayList(media)
                            that.groupedMedia =
                                groupByCategory(this@MediaBrowseViewModel, sorted)
                            for (name in that.groupedMedia?.getCategoryNames()!!) {
                                val key = name ?: continue
                                var list = that.groupedMedia?.getItems(key)
                                if (list != null) {
                                    //放入缓存中
                                    WindowBarHeights.windowStatusCache[key] = list
                                }
                            }
                            that.groupedMediaLiveData.postValue(that.groupedMedia)
                        }
                    }
                // Each column is listed with the Java type its value is read as.
                val paramsMap: Map<String, Class<*>> =
                    mapOf(
                        Pair("_data", String::class.java),
                        Pair("_id", java.lang.Long.TYPE),
                        Pair("_display_name", String::class.java),
                        Pair("album", String::class.java),
                        Pair("duration", java.lang.Long.TYPE),
                        Pair("mime_type", String::class.java),
                        Pair("_size", Integer.TYPE),
                        Pair("date_added", Integer.TYPE),
                        Pair("year", Integer.TYPE),
                        Pair("width", Integer.TYPE),
                        Pair("height", Integer.TYPE))
                withContext(Dispatchers.IO) {
                    loader.loadLocalMedia(callback, paramsMap)
                }
            }
        }
    }
}
