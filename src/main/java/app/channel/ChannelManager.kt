package app.channel

import android.os.Handler
import android.os.HandlerThread
import app.channel.ChannelInfo
import brand.DeviceBrand
import device.ConnectionState
import device.DeviceEvent
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice
import app.device.task.UniversalDeviceControl
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Coordinates channel loading for the connected TV.
 *
 * Device events are forwarded to the registered [listeners]; channel-list events are
 * published for the first connected device, falling back to [ChannelDefaults].
 */
object ChannelManager {
    /**
     * Maps device IDs to their current [CopyOnWriteArrayList] of channels in sort order.
     */
    val channelsByGroup = LinkedHashMap<String, CopyOnWriteArrayList<ChannelInfo>>()

    /** All registered [DeviceEventListener]s. Iterated on dispatch to forward events. */
    val listeners = CopyOnWriteArrayList<DeviceEventListener>()

    /** Dedicated background thread for channel-list work. */
    val handlerThread: HandlerThread = HandlerThread("channel_manager", 10)

    /** Handler used for channel-list work; must be set before channels are published. */
    lateinit var handler: Handler

    /**
     * Master event listener.
     *
     * Events whose type has ordinal 2 carry a channel list, which is published.
     * Events whose type has ordinal 1, 3, 4 or 5 are forwarded to all [listeners].
     */
    val eventListener: DeviceEventListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            val eventType = event.type
            val key = event.value
            val data = event.payload
            // Routing uses the enum ordinal, so reordering the event-type constants changes which
            // events are published or forwarded.
            when (eventType.ordinal) {
                2 -> {
                    // Both the key and the list type must match; any other payload on this event
                    // type is dropped.
                    if (key == DeviceEvent.DataKey.CHANNEL_LIST && data is List<*>) {
                        publishChannels(data as List<ChannelInfo>)
                    }
                }
                // Ordinal 0 and ordinals above 5 reach no listener.
                1, 3, 4, 5 -> dispatch(event)
                else -> {}
            }
        }
    }

    /**
     * Distributes [event] to every registered [DeviceEventListener].
     *
     * @param event the event to forward
     */
    fun dispatch(event: DeviceEvent2) {
        // Iteration runs over a snapshot, so a listener added or removed during dispatch does not
        // affect the current pass.
        for (listener in listeners) {
            listener.onDeviceEvent(event)
        }
    }

    /**
     * Stores the channel list for the first connected TV.
     *
     * If [channels] is empty, [ChannelDefaults] is used as the list.
     * The work is posted to [handler].
     *
     * @param channels channels reported by the connected device
     */
    fun publishChannels(channels: List<ChannelInfo>) {
        // Only the first connected device gets the list; with none connected the channels are
        // discarded.
        val devices = UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED)
        if (devices.isEmpty()) return
        val device = devices[0] as RemoteDevice
        val list = if (channels.isEmpty()) ChannelDefaults.defaultChannels(device.brand, device.deviceId) else channels

        // When both the reported list and the defaults are empty, the previous entry for this
        // device is left untouched.
        if (list.isEmpty()) return
        // Throws UninitializedPropertyAccessException if handler was never assigned. Writing the
        // map only on the handler's thread keeps the non-thread-safe LinkedHashMap to a single
        // writer.
        handler.post {
            // Copying keeps the in-place sort from mutating the caller's list.
            val sortedChannels = CopyOnWriteArrayList(list)
            sortAndNumber(sortedChannels)
            // Amazon devices keep their channels under a prefixed key, where the channel screen reads them.
            channelsByGroup[if (device.brand == DeviceBrand.AMAZON) "Amazon_http_" + device.id else device.deviceId] = sortedChannels
            // The channel screen reloads the stored list and logs the fresh load (true).
            dispatch(DeviceEvent2(DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT, DeviceEvent.DataKey.CHANNEL_LIST, true))
        }
    }

    /**
     * Sorts [value] in-place: collected channels first, then by newest collect time,
     * then by name (case-insensitive), then by channel ID. Every channel's
     * [ChannelInfo.sortOrder] is then set to the number of collected channels, plus one
     * for channels that are not collected when that number is at least 10.
     *
     * @param value the in-memory list to sort; pass `null` or an
     *              empty list to do nothing
     * @return the number of user-collected channels, or **-1** if [value] is
     *         null or empty
     */
    fun sortAndNumber(value: MutableList<ChannelInfo>?): Int {
        if (value == null || value.isEmpty()) return -1
        val byCollect = object : Comparator<ChannelInfo> {
            // Arguments are swapped so collected channels (true) come before uncollected ones.
            override fun compare(o1: ChannelInfo, o2: ChannelInfo): Int = compareValues(o2.isCollect, o1.isCollect)
        }
        val byCollectTime = object : Comparator<ChannelInfo> {
            override fun compare(o1: ChannelInfo, o2: ChannelInfo): Int {
                val previous = byCollect.compare(o1, o2)
                if (previous != 0) return previous
                // Arguments are swapped here as well, so the newest time comes first; -1 from a
                // missing time sorts after real times.
                return compareValues(o2.collectTime, o1.collectTime)
            }
        }
        val byName = object : Comparator<ChannelInfo> {
            override fun compare(o1: ChannelInfo, o2: ChannelInfo): Int {
                val previous = byCollectTime.compare(o1, o2)
                if (previous != 0) return previous
                // Locale.ROOT keeps the case folding the same whatever the device locale is.
                return compareValues(o1.channelName.uppercase(Locale.ROOT), o2.channelName.uppercase(Locale.ROOT))
            }
        }
        val byChannelId = object : Comparator<ChannelInfo> {
            override fun compare(o1: ChannelInfo, o2: ChannelInfo): Int {
                val previous = byName.compare(o1, o2)
                if (previous != 0) return previous
                // Channel ID is the final tiebreak, so equal names still get a fixed order.
                return compareValues(o1.channelId, o2.channelId)
            }
        }
        val sorted: List<ChannelInfo> = value.sortedWith(byChannelId)
        // The contents are replaced rather than the list reassigned, so the caller's instance
        // holds the sorted order.
        value.clear()
        value.addAll(sorted)
        var collectedCount = 0
        for (info in value) {
            if (info.isCollect) collectedCount++
        }
        for (info in value) {
            // With 12 collected channels, collected ones get 12 and the rest get 13. With 3
            // collected, every channel gets 3.
            info.sortOrder = if (collectedCount >= 10 && !info.isCollect) collectedCount + 1 else collectedCount
        }
        return collectedCount
    }
}
