package app.onboarding

import androidx.lifecycle.Observer
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel

/** On each device list event, hands the current device list to the onboarding pages. */
class FloatInterpolator(
    private val deviceRepository: DeviceRepository,
    private val onboardingViewModel: TutorialBackViewModel
) : Observer<Any> {
    override fun onChanged(value: Any) {
        updateDeviceList(deviceRepository.getDevices(), onboardingViewModel)
    }
}
