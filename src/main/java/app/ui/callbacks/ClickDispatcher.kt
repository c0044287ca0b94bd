package app.ui.callbacks

import android.view.View
import app.zalvatec.ZalvaTecManager
import kotlin.Function3 as TriFunction
import remote.model.BannerItem

class ClickDispatcher(
    private val target: Any,
    private val mode: Int
) : TriFunction<Int, View, Any?, Unit> {

    /**
     * In mode 0 the target must be a GridItemFragment, and banner taps are ignored. In any other
     * mode the target must be a SelectZalvaTecActivity, and brand 5 is selected.
     */
    override fun invoke(view: Int, itemView: View, data: Any?) {
        when (mode) {
            0 -> {
                if (data is BannerItem) {
                    return
                } else {
                    val fragment = target as com.dalvevan.universal.remote.ui.GridItemFragment<Any>
                    fragment.listener?.invoke(data as Any)
                }
            }
            else -> {
                val position = com.dalvevan.universal.remote.ui.SelectZalvaTecActivity.Companion.lastPosition
                val brand = ZalvaTecManager.findBrand(5)
                val activity = target as com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
                activity.onBrandSelected(brand, true)
            }
        }
    }
}
