/*
 * Turns a local media item into a Cast MediaInfo whose content ID is the given uuid. The item's
 * concrete class (video, audio, image or other) picks the metadata type. The same class check then
 * decides which extra fields are added and whether a stream duration is set. Fields every item has
 * are written under a mix of standard Cast metadata keys and custom keys, so the ID, size, album,
 * date, URI, path and codecs travel with the media.
 */
package app.cast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.audio.AudioItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/**
 * Holds no state, so every call builds its result only from its two arguments.
 */
object MediaInfoFactory {

    @JvmStatic
    fun buildMediaInfo(
        uuid: String,
        mediaItem: LocalMediaItem
    ): MediaInfo {
        // The video check is stored once and reused below; audio and image are re-tested with is
        // each time. An item of none of the three classes gets type 100 and only the shared
        // fields.
        val isVideo = mediaItem is VideoItem
        // Cast media types: 1 movie, 3 music track, 4 photo, 100 user defined
        val metadata: MediaMetadata = if (isVideo) {
            MediaMetadata(1)
        } else if (mediaItem is AudioItem) {
            MediaMetadata(3)
        } else if (mediaItem is ImageItem) {
            MediaMetadata(4)
        } else {
            MediaMetadata(100)
        }
        // The ID and the local URI are stored as strings through toString(), so readers must parse
        // them back.
        metadata.putString("remote.common.media.local.cast.METADATA_ID", mediaItem.mediaId.toString());
        metadata.putString("com.google.android.gms.cast.metadata.TITLE", mediaItem.title);
        metadata.putInt("remote.common.media.local.cast.METADATA_SIZE", mediaItem.size);
        metadata.putString("remote.common.media.local.cast.METADATA_ALBUM", mediaItem.album);
        // dateAdded and size go through putInt, so their values must fit in an Int.
        metadata.putInt("remote.common.media.local.cast.METADATA_CREATE_DATE", mediaItem.dateAdded);
        metadata.putString("remote.common.media.local.cast.METADATA_LOCAL_URI", mediaItem.localUri.toString());
        metadata.putInt("remote.common.media.local.cast.METADATA_CREATE_DATE", mediaItem.dateAdded);
        metadata.putString("remote.common.media.local.cast.METADATA_LOCAL_PATH", mediaItem.localPath);
        if (isVideo) {
            // These casts repeat the isVideo check above, so they cannot fail here.
            metadata.putInt("com.google.android.gms.cast.metadata.WIDTH", (mediaItem as VideoItem).width);
            metadata.putInt("com.google.android.gms.cast.metadata.HEIGHT", (mediaItem as VideoItem).height);
            metadata.putTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION", (mediaItem as VideoItem).duration);
            metadata.putString("remote.common.media.local.cast.METADATA_VIDEO_CODEC", (mediaItem as VideoItem).videoCodec);
            metadata.putString("remote.common.media.local.cast.METADATA_AUDIO_CODEC", (mediaItem as VideoItem).audioCodec);
        } else if (mediaItem is AudioItem) {
            metadata.putString("com.google.android.gms.cast.metadata.ARTIST", (mediaItem as AudioItem).artist);
            // The artist ID, album ID and cover keys have no package prefix, unlike the other
            // custom keys, so readers must look them up by these bare names.
            metadata.putString("METADATA_ARTIST_ID", (mediaItem as AudioItem).artistId.toString());
            metadata.putString("METADATA_ALBUM_ID", (mediaItem as AudioItem).albumId.toString());
            metadata.putString("METADATA_COVER_PATH", (mediaItem as AudioItem).coverPath);
            metadata.putString("METADATA_COVER_URI", (mediaItem as AudioItem).coverUri.toString());
            // The duration is stored with putTimeMillis, so it is read as milliseconds.
            metadata.putTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION", (mediaItem as AudioItem).duration);
            metadata.putString("remote.common.media.local.cast.METADATA_AUDIO_CODEC", (mediaItem as AudioItem).audioCodec);
        } else if (mediaItem is ImageItem) {
            metadata.putInt("com.google.android.gms.cast.metadata.WIDTH", (mediaItem as ImageItem).width);
            metadata.putInt("com.google.android.gms.cast.metadata.HEIGHT", (mediaItem as ImageItem).height);
        }
        // uuid becomes the MediaInfo content ID, which the receiver uses to identify the media.
        val builder = MediaInfo.Builder(uuid)
        builder.setStreamType(1)
        // The item's MIME type is passed through unchanged as the Cast content type.
        builder.setContentType(mediaItem.mimeType)
        builder.setMetadata(metadata)
        // Only video and audio get a stream duration; images and other items are built without
        // one.
        if (isVideo) {
            builder.setStreamDuration((mediaItem as VideoItem).duration)
        } else if (mediaItem is AudioItem) {
            builder.setStreamDuration((mediaItem as AudioItem).duration)
        }
        return builder.build()
    }
}
