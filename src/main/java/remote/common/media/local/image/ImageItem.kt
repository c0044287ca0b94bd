/*
 * Describes one image as a Parcelable LocalMediaItem whose constructor properties override the
 * parent's, and always passes false as isRemote. writeToParcel writes twelve values in constructor
 * order, and CREATOR feeds them straight back to the constructor. Sorting goes through a
 * comparator shared by every ImageItem, or by title when none is set.
 */
package remote.common.media.local.image

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.sort.ItemSortComparator
import remote.common.media.local.LocalMediaItem

open class ImageItem(
        override val mediaId: Long,
        override val title: String,
        override var localMimeType: String,
        override val localKind: Int,
        override val album: String,
        override val width: Int,
        override val height: Int,
        override val localUri: Uri,
        override val localPath: String,
        val orientation: Int,
        val bucketId: Int,
        val dateModified: Int)
    : LocalMediaItem(
        mediaId,
        title,
        localMimeType,
        localKind,
        album,
        width, height,
        localUri, localPath,
        false, ""),
        Comparable<Any> {

    /**
     * The cast comes first, so a non-ImageItem argument throws even when a comparator is set;
     * without one, titles compare case-sensitively, as String.compareTo does.
     */
    override fun compareTo(other: Any): Int {
        val p = other as ImageItem
        if (comparator != null) {
            return comparator!!.compare(this, other)
        }
        return this.title.compareTo(p.title)
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mediaId)
        dest.writeString(title)
        dest.writeString(localMimeType)
        dest.writeInt(localKind)
        dest.writeString(album)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeParcelable(localUri, flags)
        dest.writeString(localPath)
        dest.writeInt(orientation)
        dest.writeInt(bucketId)
        dest.writeInt(dateModified)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = object : Parcelable.Creator<ImageItem> {
            // Kotlin evaluates the arguments left to right, so the reads happen in the order
            // writeToParcel wrote them; reordering either side shifts every later value.
            override fun createFromParcel(parcel: Parcel): ImageItem? {
                return ImageItem(parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(), parcel.readInt(),
                        parcel.readParcelable<Parcelable>(ImageItem::class.java.classLoader) as Uri,
                        parcel.readString()!!,
                        parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ImageItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Held in the companion, so one assignment changes the order of every later ImageItem sort
         * until it is set back to null.
         */
        var comparator: ItemSortComparator? = null
            set
    }
}
