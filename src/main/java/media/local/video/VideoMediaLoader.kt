/*
 * Maps MediaStore video rows, given as maps keyed by column name, into VideoItem objects for the
 * shared loading routine.
 */
package media.local.video

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.dalvevan.universal.remote.UniversalApplication
import media.loader.MediaLoader
import remote.common.media.local.video.VideoItem
import java.util.LinkedHashMap

class VideoMediaLoader(application: UniversalApplication): MediaLoader<VideoItem>(application) {
    override fun mapToItem(map: LinkedHashMap<String, Any?>): VideoItem {
        // A missing id becomes 0, and the item URI is the content URI with the id appended, so id
        // 42 gives the collection URI ending in /42.
        val id = (map["_id"] as Long?) ?: 0L
        val contentUri = ContentUris.withAppendedId(getContentUri(), id) // videoUri
        // Rotation, bitrate, frame count, codecs and frame rate are not read from the row and stay
        // zero or empty.
        return VideoItem(
            mediaId = id,
            title = map["_display_name"] as String? ?: "",
            localMimeType = map["mime_type"] as String? ?: "",
            // MediaStore's media type for videos.
            localKind = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
            album = map["album"] as String? ?: "",
            width = (map["width"] as Int? ?: 0),
            height = (map["height"] as Int? ?: 0),
            localUri = contentUri,
            localPath = map["_data"] as String? ?: "",
            duration = map["duration"] as Long? ?: 0,
            rotation = 0,
            bitrate = 0,
            frameCount = 0,
            videoCodec = "",
            audioCodec = "",
            frameRate = 0f
        ).apply {
            // Size and date added are not constructor parameters, so they are set on the built
            // item and default to 0 when absent.
            size = map["_size"] as Int? ?: 0
            dateAdded = map["date_added"] as Int? ?: 0
        }
    }

    override fun getContentUri(): Uri {
        // From Android 10 the collection URI is requested for the external volume; earlier
        // versions use the fixed external URI.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }
}
