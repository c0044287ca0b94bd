// Stand-in for the analytics SDK's view indexing: walks a screen's views and keeps the texts of those it may read.
package scan

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ViewScanTask(activity: Activity) {
    val activityReference = WeakReference(activity)
}

object ViewScanner {
    /** The root and every view below it, parents before children. */
    @JvmStatic
    fun collectViews(root: View): List<View> {
        val result = ArrayList<View>()
        val pending = ArrayDeque<View>()
        pending.add(root)
        while (pending.isNotEmpty()) {
            val view = pending.removeFirst()
            result.add(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    pending.add(view.getChildAt(i))
                }
            }
        }
        return result
    }

    @JvmStatic
    fun textOf(view: View): String = (view as? TextView)?.text?.toString() ?: ""
}

object ViewIndexer {
    /** Screen name -> texts of its indexed views. */
    val index = ConcurrentHashMap<String, MutableSet<String>>()

    @JvmStatic
    fun register(view: View, root: View, screenName: String) {
        index.getOrPut(screenName) { ConcurrentHashMap.newKeySet() }.add(ViewScanner.textOf(view))
    }
}
