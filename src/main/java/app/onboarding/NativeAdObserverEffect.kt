/*
 * When invoked, wires three observers that share the same loading and native ad states: an
 * OnboardingObserver on the owner's lifecycle, a NativeAdObserver on nativeAdLiveData and a
 * ConnectStateObserver on deviceStateLiveData. It returns a DisposableEffectHandle built from the
 * view models, the owner and two of the observers.
 */
package app.onboarding

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableIntState as CounterState
import androidx.compose.runtime.MutableState as MutableValueState
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel

class NativeAdObserverEffect(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val scanViewModel: TutorialBackViewModel,
    @JvmField val connectViewModel: DeviceRepository,
    @JvmField val isLoadingState: MutableValueState<Any?>,
    @JvmField val nativeAdState: MutableValueState<Any?>,
    @JvmField val connectionListener: CounterState
) : (Any?) -> Any? {

    /**
     * The scope argument is not read.
     */
    override fun invoke(disposableEffectScope: Any?): Any? {
        val scanObserver = NativeAdObserver(scanViewModel, isLoadingState, nativeAdState)
        val connectStateObserver = ConnectStateObserver(connectViewModel, scanViewModel, isLoadingState)
        val onboardingObserver = OnboardingObserver(
            scanViewModel,
            isLoadingState,
            connectionListener,
            nativeAdState
        )
        val owner = lifecycleOwner
        owner.lifecycle.addObserver(onboardingObserver)
        // Observing through the owner means LiveData delivers values only while that owner is at
        // least started and drops the observer once it is destroyed.
        scanViewModel.nativeAdLiveData.observe(owner, scanObserver)
        connectViewModel.deviceStateLiveData.observe(owner, connectStateObserver)
        // Handle that removes the observers again when the effect is disposed.
        return DisposableEffectHandle(
            scanViewModel,
            scanObserver,
            connectViewModel,
            owner,
            onboardingObserver
        )
    }
}
