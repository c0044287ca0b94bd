package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import com.chartboost.sdk.view.CBImpressionActivity

/**
 * The view an impression is shown in, and its life in the ad activity: bound to the activity,
 * started, resumed, paused (onFinish), shown, recorded and dismissed, and shown once its template
 * has loaded (onTemplateReady).
 */
interface ImpressionView {
    fun bindActivity(state: AdEvent, activity: CBImpressionActivity)

    fun onStart()

    fun onResume()

    fun onFinish()

    fun onShown()

    fun onDismissed()

    fun markImpressionRecorded(recorded: Boolean)

    fun setVisible(visible: Boolean)

    fun isVisible(): Boolean

    fun isLoaded(): Boolean

    fun onError(error: CBError.OooO0O0_2)

    fun onTemplateReady()
}
