/*
 * Publishes each native ad update into nativeAdState, passing the ad through only when
 * NativeAdTracker.canShow allows the ONBOARDING placement and otherwise storing null. An allowed
 * ad also sends a trigger event with an empty bundle to both AnalyticsManager and EventLogger.
 */
package app.onboarding

import app.ads3.NativeAdTracker
import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.android.gms.ads.nativead.NativeAd
import app.eventlog.EventLogger
import remote.market.analytics.AnalyticsManager
import androidx.compose.runtime.MutableState as MutableValueState
import remote.viewmodel.TutorialBackViewModel

class NativeAdObserver(
    @JvmField val viewModel: TutorialBackViewModel,
    @JvmField val loadingState: MutableValueState<Any?>,
    @JvmField val nativeAdState: MutableValueState<Any?>
) : Observer<NativeAd?> {

    override fun onChanged(value: NativeAd?) {
        var item = value
        // Loading is set to true on every update, before the check, even when the ad is null or
        // refused.
        loadingState.value = true
        // The ad is only kept when the onboarding placement may be shown.
        if (NativeAdTracker.canShow(
                NativeAdTracker.AdPlacement.ONBOARDING,
                "${NativeAdTracker.AdPlacement.ONBOARDING}-view"
            )
        ) {
            val bundle = Bundle()
            AnalyticsManager.logEvent("native_tutorial_user_trigger", bundle)
            EventLogger.logEvent(bundle, "native_tutorial_user_trigger")
        } else {
            item = null
        }
        nativeAdState.value = item
    }
}
