/*
 * On onShown, hides the single-character input if its view exists, but only while the page is
 * active and the fragment is neither detached nor removing. onHidden does nothing.
 */
package app.ui.callbacks

import app.util6.LayoutWatcher
import com.dalvevan.universal.remote.ui.RemoteFragment

class SingleCharHideListener(
    private val fragment: RemoteFragment
) : LayoutWatcher.KeyboardListener {

    override fun onShown() {
        if (!(fragment.isPageActive) || (fragment.isDetached) || (fragment.isRemoving)) {
            return
        } else {
            val binding = fragment.binding
            if (binding?.sendSingleCharContent != null) {
                fragment.hideSingleCharInput()
            }
        }
    }

    override fun onHidden() {
        return
    }
}
