/*
 * Groups items under category names as key/list pairs, kept in the order the categories were first
 * added. The categories sit in a copy-on-write list, so a loop over them works on a snapshot even
 * while pairs are being added. Every lookup is a linear scan comparing keys.
 */
package remote.model

import java.util.concurrent.CopyOnWriteArrayList
import pairs.KeyValuePair
import remote.common.media.local.LocalMediaItem

class CategoryList<T> {
    val categories: CopyOnWriteArrayList<KeyValuePair<String?, ArrayList<T?>>>

    init {
        this.categories = CopyOnWriteArrayList<KeyValuePair<String?, ArrayList<T?>>>()
    }

    fun getCategoryNames(): ArrayList<String?> {
        val names = ArrayList<String?>()
        for (category in categories) {
            names.add(category!!.key)
        }
        return names
    }

    fun getItems(category: String): ArrayList<T?> {
        for (entry in categories) {
            if (entry!!.key == category) {
                return entry.value
            }
        }
        // An unknown category gets a new empty list that is not stored, so adding to that list
        // leaves this object unchanged.
        return ArrayList<T?>()
    }

    @JvmName("addItem")
    fun addItem(category: String, item: LocalMediaItem) {
        var added = false
        // The loop does not stop at the first match, so if two pairs share a key the item is added
        // to each of them.
        for (entry in categories) {
            if (entry!!.key == category) {
                entry.value.add(item as T)
                added = true
            }
        }
        if (!added) {
            // A new category is appended at the end with a one-element list.
            categories.add(KeyValuePair<String?, ArrayList<T?>>(category, arrayListOf<T?>(item as T)))
        }
    }
}
