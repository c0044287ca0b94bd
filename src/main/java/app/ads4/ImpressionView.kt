package app.ads4

import com.chartboost.sdk.internal.Model.CBError

/** The view an impression is shown in. */
interface ImpressionView {
    fun setVisible(visible: Boolean)

    fun isVisible(): Boolean

    fun isLoaded(): Boolean

    fun onError(error: CBError.OooO0O0_2)
}
