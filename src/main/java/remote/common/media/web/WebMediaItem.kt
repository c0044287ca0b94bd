/*
 * Holds a web media item's fields and flattens them into an Android Parcel and back. The Parcel is
 * read by position, so `writeToParcel` and `createFromParcel` must use the same field order.
 */
package remote.common.media.web

import android.os.Parcel
import android.os.Parcelable

import remote.common.media.MediaItem

@Suppress("unused")
open class WebMediaItem(
    override val mediaId: Long,
    override val title: String,
    override val mimeType: String,
    val mediaType: Int,
    val url: String,
    open val duration: Long,
    val width: Int,
    val height: Int,
    val coverUrl: String,
    val format: String,
) : MediaItem(
    mediaId,
    title,
    mimeType,
    mediaType
) {

    /**
     * Returning 0 declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the ten constructor values in constructor order, which is the order
     * `createFromParcel` reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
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
    }

    companion object {

        /**
         * This is a static Java field because Android looks up a Parcelable's `CREATOR` by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebMediaItem> = WebMediaItemCreator()

        class WebMediaItemCreator : Parcelable.Creator<WebMediaItem> {

            override fun newArray(size: Int): Array<WebMediaItem?> =
                arrayOfNulls(size)

            // If the parcel holds a null string here, the `!!` check throws
            // `NullPointerException`.
            override fun createFromParcel(source: Parcel) = WebMediaItem(
                source.readLong(), source.readString()!!, source.readString()!!,
                source.readInt(), source.readString()!!, source.readLong(), source.readInt(),
                source.readInt(), source.readString()!!, source.readString()!!
            )
        }
    }

}
