/*
 * On a pre-draw pass, launches ViewabilityChecker in a main-thread coroutine and stores its job in
 * the owner's impressionState.
 */
package app.ads4

import android.view.ViewTreeObserver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreDrawListener(
    private val owner: ViewVisibilityTracker
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // While a job is stored, later frames skip launching a second checker.
        if (owner.impressionState == null) {
            owner.impressionState = CoroutineScope(Dispatchers.Main).launch(
                VisibilityExceptionHandler(CoroutineExceptionHandler.Key),
                block = { ViewabilityChecker(owner).run(this) }
            )
        }
        // Returning true lets the draw proceed.
        return true
    }

}
