/*
 * Describes one video as a Parcelable LocalMediaItem that adds duration, rotation, bitrate, frame
 * count, codecs and frame rate, and always passes false as isRemote. writeToParcel writes sixteen
 * values in constructor order, and CREATOR passes the reads straight back to the constructor.
 * Sorting uses a comparator shared by every VideoItem, or the title when none is set.
 */
package remote.common.media.local.video

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.sort.VideoSortComparator
import remote.common.media.local.LocalMediaItem

open class VideoItem(
        override val mediaId: Long,
        override val title: String,
        override val localMimeType: String,
        override val localKind: Int,
        override val album: String,
        override val width: Int,
        override val height: Int,
        override val localUri: Uri,
        override val localPath: String,
        val duration: Long,
        val rotation: Int,
        val bitrate: Int,
        val frameCount: Int,
        //视频编码器
        val videoCodec: String,
        //音频编码器
        val audioCodec: String,
        val frameRate: Float)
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
     * The cast comes first, so a non-VideoItem argument throws even when a comparator is set;
     * without one, titles compare case-sensitively, as String.compareTo does.
     */
    override fun compareTo(other: Any): Int {
        val p = other as VideoItem
        if (comparator != null) {
            return comparator!!.compare(this, other)
        }
        return this.title.compareTo(p.title)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Each write's type must match the constructor parameter at that position, duration as a long
     * and frameRate as a float; a write of another type misaligns every value that
     * createFromParcel reads after it.
     */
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
        dest.writeLong(duration)
        dest.writeInt(rotation)
        dest.writeInt(bitrate)
        dest.writeInt(frameCount)
        dest.writeString(videoCodec)
        dest.writeString(audioCodec)
        dest.writeFloat(frameRate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = object : Parcelable.Creator<VideoItem> {
            // Arguments are read left to right in writeToParcel's order; !! and the Uri cast throw
            // on a null string or Uri.
            override fun createFromParcel(parcel: Parcel): VideoItem? {
                return VideoItem(parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(), parcel.readInt(),
                        parcel.readParcelable<Parcelable>(VideoItem::class.java.classLoader) as Uri,
                        parcel.readString()!!,
                        parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                        parcel.readString()!!, parcel.readString()!!,
                        parcel.readFloat())
            }

            override fun newArray(size: Int): Array<VideoItem?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Companion state shared by all VideoItems; setting it to null falls back to title order.
         */
        var comparator: VideoSortComparator? = null
            set
    }
}
