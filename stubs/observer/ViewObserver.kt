// Stand-in for an analytics SDK's codeless view observer (obfuscated, not served under this name): refreshes its matching while a view is attached.
package observer

import android.view.View

class ViewObserver {
    var attachedView: View? = null
    var refreshCount: Int = 0

    fun refresh() {
        refreshCount++
    }

    class Callback(@JvmField val `this$0`: ViewObserver)
}
