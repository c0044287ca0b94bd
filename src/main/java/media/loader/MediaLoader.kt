/*
 * Base for media loaders: subclasses supply the content URI and the row mapping, and an optional
 * filter removes the items it returns true for.
 */
package media.loader

import android.net.Uri
import com.dalvevan.universal.remote.UniversalApplication

abstract class MediaLoader <T> (val application: UniversalApplication) {

    var filter: ((T) -> Boolean)? = null

    abstract fun getContentUri(): Uri

    abstract fun mapToItem(map: LinkedHashMap<String, Any?>): T

    interface ResultCallback2 <T>{
        fun onLoaded(items: ArrayList<T>)
    }

}
