package app.channel

import android.graphics.Bitmap

/**
 * One app or channel a TV can open. Collected (favourite) channels sort first; [sortOrder] is
 * set by ChannelManager.sortAndNumber.
 */
class ChannelInfo(
    val deviceId: String?,
    val channelId: String,
    var channelName: String,
    var iconUrl: String,
) {
    var appId: String? = null
    var appType: Int = 0
    var channelType: Int = 0
    var isCollect: Boolean = false
    var collectTime: Long = -1L
    var sortOrder: Int = 0
    var logo: Bitmap? = null
}
