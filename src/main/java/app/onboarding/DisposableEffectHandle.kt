package app.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel

/** Takes back what NativeAdObserverEffect registered when the effect leaves composition. */
class DisposableEffectHandle(
    private val scanViewModel: TutorialBackViewModel,
    private val scanObserver: NativeAdObserver,
    private val connectViewModel: DeviceRepository,
    private val owner: LifecycleOwner,
    private val onboardingObserver: OnboardingObserver
) : DisposableEffectResult {
    override fun dispose() {
        scanViewModel.nativeAdLiveData.removeObserver(scanObserver)
        connectViewModel.deviceStateLiveData.removeObservers(owner)
        owner.lifecycle.removeObserver(onboardingObserver)
    }
}
