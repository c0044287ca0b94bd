/*
 * A MediaItem for a file on the device that adds album, dimensions, URI, path, a flag and a
 * transcoded path, and carries all of them through a Parcel with its own writer and CREATOR. The
 * base id and title resolve to localId and localTitle. mimeType and kind are not overridden, so
 * they keep the values passed to the base constructor.
 */
package remote.common.media.local

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.MediaItem

open class LocalMediaItem(
    val localId: Long,
    val localTitle: String,
    open val localMimeType: String,
    open val localKind: Int,
    open val album: String,
    open val width: Int,
    open val height: Int,
    open val localUri: Uri,
    open val localPath: String,
    var flag: Boolean,
    var transcodedPath: String
): MediaItem(localId, localTitle, localMimeType, localKind) {

    /** Size in bytes and date added (seconds), from the media store's _size and date_added columns. */
    var size: Int = 0
    var dateAdded: Int = 0

    override val mediaId: Long
        get() = localId

    override val title: String
        get() = localTitle

    override fun describeContents(): Int = 0

    /**
     * The field order must match createFromParcel exactly. size and dateAdded are not written, so
     * an item rebuilt from a Parcel has both at 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(localId)
            writeString(localTitle)
            writeString(localMimeType)
            writeInt(localKind)
            writeString(album)
            writeInt(width)
            writeInt(height)
            writeParcelable(localUri, flags)
            writeString(localPath)
            // flag is written as an int, 1 for true, and any non-zero value reads back as true.
            writeInt(if (flag) 1 else 0)
            writeString(transcodedPath)
        }
    }

    companion object CREATOR : Parcelable.Creator<LocalMediaItem> {
        override fun createFromParcel(parcel: Parcel): LocalMediaItem = with(parcel) {
            LocalMediaItem(
                readLong(),
                readString()!!,
                readString()!!,
                readInt(),
                readString()!!,
                readInt(),
                readInt(),
                readParcelable(LocalMediaItem::class.java.classLoader)!!,
                readString()!!,
                readInt() != 0,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocalMediaItem?> = arrayOfNulls(size)
    }
}
