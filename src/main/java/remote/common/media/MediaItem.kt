/*
 * A parcelable media record holding an id, title, MIME type and kind. writeToParcel and CREATOR
 * must keep the same field order: long, string, string, int.
 */
package remote.common.media

import android.os.Parcel
import android.os.Parcelable

open class MediaItem(
    open val mediaId: Long,
    open val title: String,
    open val mimeType: String,
    val kind: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(mediaId)
            writeString(title)
            writeString(mimeType)
            writeInt(kind)
        }
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem = with(parcel) {
            // Both strings are force-unwrapped, so a parcel with a null title or MIME type throws
            // here.
            MediaItem(
                readLong(),
                readString()!!,
                readString()!!,
                readInt()
            )
        }

        override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
    }
}
