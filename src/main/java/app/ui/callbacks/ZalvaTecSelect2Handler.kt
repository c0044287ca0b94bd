/*
 * Invoked as a three-argument callback, it selects the brand found at fixed position 2. The first
 * two arguments must be an Int and a View, or the casts throw.
 */
package app.ui.callbacks

import android.view.View
import app.zalvatec.ZalvaTecManager
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity

class ZalvaTecSelect2Handler(private val activity: SelectZalvaTecActivity) :
    (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, view: Any?, p3: Any?): Any {
        p1 as Int
        view as View

        val pos = 2
        activity.onBrandSelected(
            ZalvaTecManager.findBrand(pos), true
        )

        return Unit
    }
}
