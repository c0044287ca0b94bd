package app.channel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.channel.ChannelInfo
import brand.DeviceBrand
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication

/**
 * Default static channel lists used as a fallback when the TV does not supply
 * its own channel list after connection.  Currently holds a static list for
 * Roku devices; returns an empty list for all other brands.
 */
object ChannelDefaults {

    /** Convenience wrapper — decodes a drawable resource into a [Bitmap]. */
    fun decodeBitmap(resId: Int): Bitmap {
        // Depends on UniversalApplication.instance already being set when a default list is built.
        val res = UniversalApplication.instance.getResources()
        return BitmapFactory.decodeResource(res, resId)
    }

    /**
     * Returns the static channel list to use for [brand] and [deviceId].
     *
     * Currently:
     * - [DeviceBrand.ROKU] returns 14 built-in streaming apps with bundled logos.
     * - All other brands return an empty list.
     *
     * @param brand    the device brand to look up
     * @param deviceId ID of the device these channels belong to (stored in each [ChannelInfo])
     * @return list of [ChannelInfo] for the given brand
     */
    fun defaultChannels(brand: DeviceBrand, deviceId: String): List<ChannelInfo> {
        // Only ROKU has a built-in list; every other brand gets an empty list, and publishChannels
        // then stores nothing.
        when (brand) {
            DeviceBrand.ROKU -> {
                // Each call decodes all 14 logos from resources on the calling thread, and
                // publishChannels calls this before posting to its handler. The order here is not
                // the display order, because publishChannels re-sorts the list with sortAndNumber.
                return listOf(ChannelInfo(
                    deviceId, "111299001912", "YouTube",
                    ""
                ).apply { logo = decodeBitmap(R.drawable.pic_youtube) },
                ChannelInfo(deviceId, "3201611010983", "YouTube Kids", "").apply {
                    logo = decodeBitmap(R.drawable.pic_youtube_kids)
                },
                ChannelInfo(deviceId, "3201907018807", "Netflix", "").apply {
                    logo = decodeBitmap(R.drawable.pic_netflix)
                },
                ChannelInfo(deviceId, "3201901017640", "Disney+", "").apply {
                    logo = decodeBitmap(R.drawable.pic_disney_plus)
                },
                ChannelInfo(deviceId, "org.tizen.browser", "Browser", "").apply {
                    logo = decodeBitmap(R.drawable.pic_browser)
                },
                ChannelInfo(deviceId, "3201710015037", "Gallery", "").apply {
                    logo = decodeBitmap(R.drawable.pic_gallery)
                },
                ChannelInfo(deviceId, "3201807016597", "Apple TV", "").apply {
                    logo = decodeBitmap(R.drawable.pic_apple_tv)
                },
                ChannelInfo(deviceId, "3201512006963", "Plex", "").apply {
                    logo = decodeBitmap(R.drawable.pic_plex)
                },
                ChannelInfo(deviceId, "3201910019365", "Amazon Video", "").apply {
                    logo = decodeBitmap(R.drawable.pic_prime_video)
                },
                ChannelInfo(deviceId, "3201710014874", "Amazon Music", "").apply {
                    logo = decodeBitmap(R.drawable.pic_amazon_music)
                },
                ChannelInfo(deviceId, "3201910019457", "Kidoodle TV", "").apply {
                    logo = decodeBitmap(R.drawable.pic_kidoodle_tv)
                },
                ChannelInfo(deviceId, "3201908019041", "Apple Music", "").apply {
                    logo = decodeBitmap(R.drawable.pic_apple_music)
                },
                ChannelInfo(deviceId, "3201606009684", "Spotify", "").apply {
                    logo = decodeBitmap(R.drawable.pic_spotify)
                },
                ChannelInfo(deviceId, "3202008021577", "TikTok", "").apply {
                    logo = decodeBitmap(R.drawable.pic_tiktok)
                })
            }
            else -> return emptyList()
        }
    }
}
