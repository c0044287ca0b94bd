/*
 * Turns one MediaStore image row, given as a column-name-to-value map, into an ImageItem. Each
 * missing column falls back to zero or an empty string. The same content URI that getContentUri
 * returns also serves as the base for each item's own URI.
 */
package app.media.images

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.dalvevan.universal.remote.UniversalApplication
import media.loader.MediaLoader
import remote.common.media.local.image.ImageItem

class MediaImageMapper(application: UniversalApplication) :
    MediaLoader<ImageItem>(application) {

    override fun mapToItem(data: LinkedHashMap<String, Any?>): ImageItem {
        // Each cast expects the column value to already have that type or be null; null falls back
        // to the default. A missing ID therefore becomes 0, and the item URI ends in /0.
        val id = data[MediaStore.Images.Media._ID] as Long?
        val contentUri = ContentUris.withAppendedId(getContentUri(), id ?: 0L)

        return ImageItem(
            mediaId = id ?: 0L,
            title = data[MediaStore.Images.Media.DISPLAY_NAME] as String? ?: "",
            localMimeType = data[MediaStore.Images.Media.MIME_TYPE] as String? ?: "",
            // MediaStore's media type for images.
            localKind = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            album = data[MediaStore.Images.Media.BUCKET_DISPLAY_NAME] as String? ?: "",
            width = data[MediaStore.Images.Media.WIDTH] as Int? ?: 0,
            height = data[MediaStore.Images.Media.HEIGHT] as Int? ?: 0,
            localUri = contentUri,
            localPath = data[MediaStore.Images.Media.DATA] as String? ?: "",
            orientation = data[MediaStore.Images.Media.ORIENTATION] as Int? ?: 0,
            bucketId = data[MediaStore.Images.Media.BUCKET_ID] as Int? ?: 0,
            dateModified = data[MediaStore.Images.Media.DATE_MODIFIED] as Int? ?: 0
        )
    }

    override fun getContentUri(): Uri {
        // MediaStore.VOLUME_EXTERNAL exists from API 29, so older devices use the
        // EXTERNAL_CONTENT_URI constant.
        return if (Build.VERSION.SDK_INT >= 29) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }
}
