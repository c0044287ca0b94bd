/*
 * Bridges app-wide singletons into LiveData for a screen that lists devices and channels. A single
 * DeviceEventListener on ChannelManager sorts each incoming DeviceEvent2 by type into its own
 * LiveData stream. An AdManager listener turns ad state changes into timestamp ticks. Both
 * listeners are attached in init and detached in onCleared, so the singletons reach this view
 * model only while it is alive. The companion's channelsFor reads ChannelManager's grouped channel
 * map and returns copies.
 */
package remote.viewmodel

import app.ads3.AdManager
import app.ads3.NativeAdTracker
import app.channel.ChannelManager
import app.infrared.load.DeviceManager
import app.purchase.SubscriptionManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import brand.DeviceBrand
import com.google.android.gms.ads.nativead.NativeAd
import app.channel.ChannelInfo
import device.ConnectError
import device.ConnectionState
import device.DeviceEvent
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice

class DeviceViewModel() : ViewModel() {
    /**
     * Every stream is fed with postValue, so listener callbacks may come from any thread; if
     * several posts land before the main thread runs, observers see only the latest one.
     */
    val connectedEvents = MutableLiveData<DeviceEvent2>()
    val deviceEvents = MutableLiveData<DeviceEvent2>()
    val channelListEvents = MutableLiveData<DeviceEvent2>()
    val errorEvents = MutableLiveData<Any>()
    val statusEvents = MutableLiveData<DeviceEvent2>()


    /**
     * Takes the first entry of DeviceManager's connected list, or null when it is empty; any
     * further connected devices are ignored.
     */
    fun getConnectedDevice() : RemoteDevice? {
        val connectedDevices = DeviceManager.getDevices(ConnectionState.CONNECTED)
        return if (connectedDevices.isNotEmpty()) connectedDevices[0] else null
    }

    val eventListener = object : DeviceEventListener {
        // Only CHANNEL_LIST custom events and the two channel errors carrying a ChannelInfo get
        // through the filters below; any other type or value falls into the empty else and is
        // dropped.
        override fun onDeviceEvent(event: DeviceEvent2) {
            when (event.type) {
                DeviceEvent2.DeviceEventType.DEVICE_STATUS -> {
                    deviceEvents.postValue(event)
                }
                DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT -> {
                    if (event.value == DeviceEvent.DataKey.CHANNEL_LIST) {
                        channelListEvents.postValue(event)
                    }
                }
                DeviceEvent2.DeviceEventType.DEVICE_LIST -> {
                    connectedEvents.postValue(event)
                }
                DeviceEvent2.DeviceEventType.NETWORK -> {
                    statusEvents.postValue(event)
                }
                DeviceEvent2.DeviceEventType.ERROR -> {
                    // For both error kinds observers get the ChannelInfo payload itself rather
                    // than the event, which is why errorEvents is typed Any; an error of either
                    // kind without a ChannelInfo payload is not posted.
                    if (event.value == ConnectError.CUSTOM_ERROR &&
                        event.payload is ChannelInfo
                    ) {
                        errorEvents.postValue(event.payload)
                    } else if (event.value == ConnectError.LAUNCH_CHANNEL_ERROR &&
                        event.payload is ChannelInfo
                    ) {
                        errorEvents.postValue(event.payload)
                    }
                }
                else -> {
                }
            }
        }
    }
    val nativeAd = MutableLiveData<NativeAd>()

    val adListener : NativeAdTracker.NativeAdListener = object : NativeAdTracker.NativeAdListener {
        override fun onAdLoaded(ad: NativeAd) {
            nativeAd.postValue(ad)
        }
    }
    val timeTick = MutableLiveData<Long>()
    val timeListener = object : AdManager.AdStateListener {
        override fun onAdStateChanged() {
            timeTick.postValue(System.currentTimeMillis())
        }
    }
    /**
     * Initializers and init blocks run in declaration order, so this block has to stay below the
     * listener fields it registers, which are set only when their declarations run.
     */
    init {
        AdManager.addAdStateListener(timeListener)
        ChannelManager.listeners.add(eventListener)
    }
    val isCasting: Boolean
        get() {
            // True only when no purchase is recorded and shouldHideAds returns true; it is
            // recomputed on every read.
            return !SubscriptionManager.hasAnyPurchase() && SubscriptionManager.shouldHideAds();
        }



    fun isChannelViewOpen(): Boolean {
         return NativeAdTracker
            .canShow(NativeAdTracker.AdPlacement.CHANNEL, "channel-view")
    }

    /**
     * Detaching here keeps ChannelManager and AdManager from holding, and posting into, a cleared
     * view model.
     */
    public override fun onCleared() {
        AdManager.removeAdStateListener(timeListener)
        ChannelManager.listeners.remove(eventListener)

    }

    companion object {
        /**
         * Returns a new list, empty when no group exists for the key; for example, a device with
         * id tv1 is looked up under tv1 unless its brand takes the prefix below.
         */
        fun channelsFor(device: RemoteDevice): ArrayList<ChannelInfo> {
            val result = ArrayList<ChannelInfo>()
            // Amazon devices keep their channels under a prefixed key
            val key =
                if (device.brand == DeviceBrand.AMAZON) "Amazon_http_" + device.id else device.id

            val channelsForDevice = ChannelManager.channelsByGroup[key]
            if (channelsForDevice != null) {
                for (channelInfo in channelsForDevice) {
                    // Each entry is copied field by field, so callers can edit or reorder the
                    // returned items without touching the lists held in
                    // ChannelManager.channelsByGroup.
                    val clone = ChannelInfo(
                        channelInfo.deviceId,
                        channelInfo.channelId,
                        channelInfo.channelName,
                        channelInfo.iconUrl
                    )
                    clone.appId = channelInfo.appId
                    clone.appType = channelInfo.appType
                    clone.channelType = channelInfo.channelType
                    clone.isCollect = channelInfo.isCollect
                    clone.collectTime = channelInfo.collectTime
                    clone.sortOrder = channelInfo.sortOrder
                    clone.logo = channelInfo.logo
                    result.add(clone)
                }
            }

            return result
        }
    }
}
