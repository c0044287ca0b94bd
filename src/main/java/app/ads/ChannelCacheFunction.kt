/*
 * Dispatches on `$id`: id 0 wraps a string in a NetworkState, and any other id rebuilds the shared
 * ChannelManager.channelsByGroup map from a channel list. Channels are bucketed into copy-on-write
 * lists, and then each bucket is sorted and numbered.
 */
package app.ads

import app.channel.ChannelManager
import kotlin.Function1 as ResultCallback2
import app.channel.ChannelInfo
import java.util.concurrent.CopyOnWriteArrayList

class ChannelCacheFunction(@JvmField val `$id`: Int) : ResultCallback2<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (`$id`) {
            0 -> run {
                val s = arg as String
                NetworkState(s)
            }
            else -> run {
                // Rebuilds the channel cache, grouped by each channel's group key
                val channels = arg as List<ChannelInfo>
                val map = ChannelManager.channelsByGroup
                try {
                    // Clearing first means readers may briefly see an empty map, and an exception
                    // part way leaves the map only partly rebuilt.
                    map.clear()
                    for (channel in channels) {
                        // Groups are keyed by the device the channel belongs to.
                        val group = channel.deviceId ?: ""
                        if (!map.containsKey(group)) {
                            map[group] = CopyOnWriteArrayList()
                        }
                        map[group]?.add(channel)
                    }
                    // Sorting runs only after every channel is added, so each group is numbered as
                    // a whole.
                    for ((_, list) in map) {
                        ChannelManager.sortAndNumber(list)
                    }
                } catch (e: Exception) {
                    // Any exception is only printed, and the branch still returns Unit.
                    e.printStackTrace()
                }
                Unit
            }
        }
    }
}
