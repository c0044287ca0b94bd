package remote.common.media.local.audio

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem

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
     * These copies are set only by CREATOR. On an instance built through the constructor the
     * lateinit ones stay unset, and reading them, or parceling the item, throws
     * UninitializedPropertyAccessException.
     */
    private var mediaId2: Long = 0
    private lateinit var title2: String
    private lateinit var mimeType2: String
    private lateinit var localPath2: String
    private lateinit var localUri2: Uri
    private var mediaType: Int = 0
    private var width2: Int = 0
    private var height2: Int = 0
    private lateinit var album2: String

    var duration: Long = 0

    private var dateAdded2: Long = 0

    private var dateModified: Long = 0

    //音频封面（本地路径）
    lateinit var coverPath: String

    //音频封面（外部路径）
    lateinit var coverUri: Uri

    // 艺术家、专辑的媒体库编号
    var artistId: Long = 0
    var albumId: Long = 0

    // 艺术家
    lateinit var artist: String

    // 音频编码器
    lateinit var audioCodec: String

    // The constructor only hands its arguments to LocalMediaItem; these getters
    // read the fields that CREATOR fills in.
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
     * Orders by title with String.compareTo, which is case-sensitive, so "Zoo" sorts before
     * "apple". Passing anything but an AudioItem throws ClassCastException.
     */
    override fun compareTo(other: Any): Int {
        val p = other as AudioItem
        return this.title2.compareTo(p.title2)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout. createFromParcel reads in exactly this sequence, so adding,
     * removing or moving a field means changing both places the same way.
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
            override fun createFromParcel(parcel: Parcel): AudioItem? {
                val mediaId = parcel.readLong()
                // readString() returns null only if null was written. The !! turns that into a
                // NullPointerException rather than a null in a non-null val.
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
                // isRemote and remotePath are not in the parcel, so an item read back always has
                // isRemote false.
                val info = AudioItem(mediaId, title,
                        mimeType, mediaType, album,
                        width, height,
                        localUri, localPath,
                        false, "")
                // The constructor values only reach LocalMediaItem, while the overriding getters
                // read these fields. Each one must be copied here or its getter throws.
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
