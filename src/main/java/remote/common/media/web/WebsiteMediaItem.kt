/*
 * Extends the web media item with a page URL, a quality label, selected and hidden flags, and an
 * ordered header map, and parcels all of them. The writer first emits the ten inherited fields in
 * the parent's order and then the extra ones. The CREATOR reads the same sequence, builds the item
 * with the ten-value constructor, and assigns the extras afterward.
 */
package remote.common.media.web

import android.os.Parcel
import android.os.Parcelable

@Suppress("MemberVisibilityCanBePrivate")
open class WebsiteMediaItem : WebMediaItem {

    var pageUrl: String = ""
    var quality: String = ""
    var isSelected: Boolean = false
    var isHidden: Boolean = false
    /**
     * `LinkedHashMap` keeps insertion order, so headers come back from a parcel in the order they
     * were written.
     */
    var headers: LinkedHashMap<String, String> = LinkedHashMap()

    // Not usable: always throws.
    constructor() : super(0, "", "", 0, "", 0, 0, 0, "", "") {
        throw NullPointerException()
    }

    constructor(
        mediaId: Long,
        title: String,
        mimeType: String,
        mediaType: Int,
        url: String,
        duration: Long,
        width: Int,
        height: Int,
        coverUrl: String,
        format: String,
    ) : super(mediaId, title, mimeType, mediaType, url, duration, width, height, coverUrl, format)

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * This method is final, so subclasses keep this exact layout, which `WebsiteMediaItemCreator`
     * reads back.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mediaId)
        dest.writeString(title)
        dest.writeString(mimeType)
        dest.writeInt(mediaType)
        dest.writeString(url)
        dest.writeLong(duration)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(coverUrl)
        dest.writeString(format)
        dest.writeString(pageUrl)
        dest.writeString(quality)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isHidden) 1 else 0)
        // Headers are written as a count followed by key/value pairs. For {"A":"1","B":"2"} that
        // is 2, "A", "1", "B", "2".
        dest.writeInt(headers.size)
        for ((key, value) in headers) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebsiteMediaItem> = WebsiteMediaItemCreator()

        class WebsiteMediaItemCreator : Parcelable.Creator<WebsiteMediaItem> {

            override fun newArray(size: Int): Array<WebsiteMediaItem?> =
                arrayOfNulls(size)

            // Fields must be read strictly in `writeToParcel` order. Any null string trips `!!`
            // and throws `NullPointerException`.
            override fun createFromParcel(source: Parcel): WebsiteMediaItem {
                val mediaId = source.readLong()
                val title = source.readString()!!
                val mimeType = source.readString()!!
                val mediaType = source.readInt()
                val url = source.readString()!!
                val duration = source.readLong()
                val width = source.readInt()
                val height = source.readInt()
                val coverUrl = source.readString()!!
                val format = source.readString()!!
                val pageUrl = source.readString()!!
                val quality = source.readString()!!
                val isSelected = source.readInt() != 0
                val isHidden = source.readInt() != 0
                val headers = LinkedHashMap<String, String>()
                val headersSize = source.readInt()
                // A count of zero or below leaves the map empty, and a repeated key keeps its
                // later value.
                for (i in 0 until headersSize) {
                    val key = source.readString()!!
                    val value = source.readString()!!
                    headers[key] = value
                }
                // The extras are not constructor parameters, so they are assigned to the new
                // instance below.
                val websiteMediaItem = WebsiteMediaItem(
                    mediaId,
                    title,
                    mimeType,
                    mediaType,
                    url,
                    duration,
                    width,
                    height,
                    coverUrl,
                    format
                )
                websiteMediaItem.pageUrl = pageUrl
                websiteMediaItem.quality = quality
                websiteMediaItem.isSelected = isSelected
                websiteMediaItem.isHidden = isHidden
                websiteMediaItem.headers = headers

                return websiteMediaItem
            }
        }
    }

}
