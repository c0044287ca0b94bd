/*
 * Queries the loader's content URI newest first by date added and turns each row into a map from
 * column name to typed value. The loader maps each row to an item, and the items go to the
 * callback after the cursor is closed. The caller's map from column to class decides which columns
 * are read and how.
 */
package media.loader

import android.database.Cursor
import android.provider.MediaStore

fun <T> MediaLoader<T>.loadLocalMedia(
    callback: MediaLoader.ResultCallback2<T>,
    columnsType: Map<String, Class<*>>
) {
    val items =  arrayListOf<T>()
    var cursor: Cursor? = null
    try {
        cursor = application.contentResolver.query(getContentUri(), null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")
        if (cursor != null) {
            val columnIndexMap = mutableMapOf<Int, Class<*>>()
            val columnName = mutableMapOf<Int, String>()
            for (entry in columnsType){
                val columnIndex = cursor.getColumnIndex(entry.key)
                // Columns the cursor lacks give index -1 and are left out of every row's map.
                if(columnIndex >= 0){
                    columnIndexMap[columnIndex] = entry.value
                    columnName[columnIndex] = entry.key
                }
            }
            // One map is reused for every row; mapToItem reads it right away
            val map = LinkedHashMap<String, Any?>()
            while (cursor.moveToNext()) {
                for (entry in columnIndexMap){
                    // Only primitive Int, String and primitive Long are read; any other class
                    // stores null under that name.
                    map[(columnName[entry.key]) ?: ""]= when(entry.value){
                        Int::class.javaPrimitiveType-> cursor.getInt(entry.key)
                        String::class.java-> cursor.getString(entry.key)
                        Long::class.javaPrimitiveType-> cursor.getLong(entry.key)
                        else-> null
                    }
                }
                val item = this.mapToItem(map)
                // An item is dropped when the filter returns true; with no filter set, every item
                // is kept.
                if(filter?.invoke(item) == true) continue
                items.add(item)
            }
        }
    } finally {
        cursor?.close()
    }
    callback.onLoaded(items)
}
