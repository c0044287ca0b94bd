/*
 * On each device event it only checks DeviceRepository.connectedBrand(); when that is non-null it
 * sets the loading state to false and removes the ONBOARDING listener from NativeAdTracker. The
 * event value and both view-model fields are not read.
 */
package app.onboarding

import app.ads3.NativeAdTracker
import androidx.lifecycle.Observer
import device.DeviceEvent2
import androidx.compose.runtime.MutableState as MutableValueState
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel

class ConnectStateObserver(
    @JvmField val connectViewModel: DeviceRepository,
    @JvmField val scanViewModel: TutorialBackViewModel,
    @JvmField val loadingState: MutableValueState<Any?>
) : Observer<DeviceEvent2> {

    override fun onChanged(value: DeviceEvent2) {
        if (DeviceRepository.connectedBrand() != null) {
            loadingState.value = false
            NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.ONBOARDING)
        }
    }
}
