// Stand-in for the analytics SDK's lookup of an activity's root view.
package screen

import android.app.Activity
import android.view.View

object RootViews {
    @JvmStatic
    fun find(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
