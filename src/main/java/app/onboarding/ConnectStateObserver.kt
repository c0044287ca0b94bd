package app.onboarding

import app.ads3.NativeAdTracker
import androidx.lifecycle.Observer
import app.device.task.UniversalDeviceControl
import device.DeviceEvent2
import app.compose.runtime.MutableValueState
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel

class ConnectStateObserver(
    @JvmField val connectViewModel: DeviceRepository,
    @JvmField val scanViewModel: TutorialBackViewModel,
    @JvmField val loadingState: MutableValueState
) : Observer<DeviceEvent2> {

    override fun onChanged(value: DeviceEvent2) {
        // The event value is ignored and only the global connection state counts. Events that
        // arrive while disconnected leave loadingState unchanged.
        if (UniversalDeviceControl.isConnected()) {
            loadingState.setValue(false)
            NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.ONBOARDING)
        }
    }
}
