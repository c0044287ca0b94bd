/*
 * Describes one audio file as a Parcelable LocalMediaItem. The constructor passes each value to
 * the parent and also to private copies, which the overriding getters and writeToParcel read.
 * CREATOR rebuilds an item by reading the parcel in the exact order writeToParcel wrote it.
 * Artist, codec and cover fields are lateinit and must be assigned before the item is parcelled,
 * and items sort by title.
 */
package remote.common.media.local.audio

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem

/**
 * The isRemote and remotePath arguments go only to LocalMediaItem: they are not copied here nor
 * written to a parcel, so an item read back through CREATOR always has isRemote false.
 */
open class AudioItem(
        mediaId: Long,
        title: String,
        localMimeType: String,
        localKind: Int,
        album: String,
        width: Int,
        height: Int,
        localUri: Uri,
        localPath: String,
        isRemote: Boolean, remotePath: String)
    : LocalMediaItem(
        mediaId,
        title,
        localMimeType,
        localKind,
        album,
        width, height,
        localUri, localPath,
        isRemote, remotePath),
        Comparable<Any>
{

    /**
     * These copies take their starting values from the constructor arguments, and CREATOR
     * sets them again when an item is read from a parcel.
     */
    private var mediaId2: Long = mediaId
    private var title2: String = title
    private var mimeType2: String = localMimeType
    private var localPath2: String = localPath
    private var localUri2: Uri = localUri
    private var mediaType: Int = localKind
    private var width2: Int = width
    private var height2: Int = height
    private var album2: String = album

    var duration: Long = 0

    /**
     * Neither this nor dateModified is set anywhere but CREATOR, so an item built by the
     * constructor writes 0 for both, and they have no public getter.
     */
    private var dateAdded2: Long = 0

    private var dateModified: Long = 0

    //音频封面（本地路径）
    lateinit var coverPath: String

    //音频封面（外部路径）
    lateinit var coverUri: Uri

    // 艺术家、专辑的媒体库编号
    var artistId: Long = 0
    /**
     * writeToParcel writes neither media library id, so both are 0 on an item rebuilt from a
     * parcel.
     */
    var albumId: Long = 0

    // 艺术家
    lateinit var artist: String

    // 音频编码器
    lateinit var audioCodec: String

    // The constructor hands its arguments to LocalMediaItem and to the copies above;
    // these getters read those copies.
    override val mediaId: Long
        get() = mediaId2

    override val title: String
        get() = title2

    override val localMimeType: String
        get() = mimeType2

    override val localKind: Int
        get() = mediaType

    override val album: String
        get() = album2

    override val width: Int
        get() = width2

    override val localUri: Uri
        get() = localUri2

    override val localPath: String
        get() = localPath2

    /**
     * Casting first means comparing with anything that is not an AudioItem throws
     * ClassCastException. String.compareTo is case-sensitive by UTF-16 code unit, so "Zebra" sorts
     * before "apple" because 'Z' (90) is below 'a' (97).
     */
    override fun compareTo(other: Any): Int {
        val p = other as AudioItem
        return this.title2.compareTo(p.title2)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sixteen values in a fixed order that createFromParcel reads back one for one; artist,
     * coverPath, coverUri and audioCodec are lateinit, so calling this before all four are
     * assigned throws UninitializedPropertyAccessException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mediaId2)
        dest.writeString(title2)
        dest.writeString(mimeType2)
        dest.writeInt(mediaType)
        dest.writeString(album2)
        dest.writeInt(width2)
        dest.writeInt(height2)
        dest.writeParcelable(localUri2, flags)
        dest.writeString(localPath2)
        dest.writeLong(duration)
        dest.writeString(artist)
        dest.writeLong(dateAdded2)
        dest.writeLong(dateModified)
        dest.writeString(coverPath)
        dest.writeParcelable(coverUri, flags)
        dest.writeString(audioCodec)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioItem> = object : Parcelable.Creator<AudioItem> {
            // Each read must match the type and position writeToParcel used; the !! and as Uri
            // turn a null string or Uri into an exception rather than a null field.
            override fun createFromParcel(parcel: Parcel): AudioItem? {
                val mediaId = parcel.readLong()
                val title = parcel.readString()!!
                val mimeType = parcel.readString()!!
                val mediaType = parcel.readInt()
                val album = parcel.readString()!!
                val width = parcel.readInt()
                val height = parcel.readInt()
                val localUri = parcel.readParcelable<Parcelable>(
                        AudioItem::class.java.classLoader) as Uri
                val localPath = parcel.readString()!!
                val duration = parcel.readLong()
                val artist = parcel.readString()!!
                val dateAdded = parcel.readLong()
                val dateModified = parcel.readLong()
                val coverPath = parcel.readString()!!
                val coverUri = parcel.readParcelable<Parcelable>(
                        AudioItem::class.java.classLoader) as Uri
                val audioCodec = parcel.readString()!!
                // The last two arguments fill the remote flag and path, which were never
                // parcelled.
                val info = AudioItem(mediaId, title,
                        mimeType, mediaType, album,
                        width, height,
                        localUri, localPath,
                        false, "")
                // The overriding getters read these fields; the constructor already fills the
                // copies, and the remaining fields must be set here or their getters throw.
                info.mediaId2 = mediaId
                info.title2 = title
                info.mimeType2 = mimeType
                info.mediaType = mediaType
                info.album2 = album
                info.width2 = width
                info.height2 = height
                info.localUri2 = localUri
                info.localPath2 = localPath
                info.duration = duration
                info.artist = artist
                info.dateAdded2 = dateAdded
                info.dateModified = dateModified
                info.coverPath = coverPath
                info.coverUri = coverUri
                info.audioCodec = audioCodec
                return info
            }

            override fun newArray(size: Int): Array<AudioItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
