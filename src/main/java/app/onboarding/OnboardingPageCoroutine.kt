/*
 * Connects the onboarding screen to device and billing data. It pushes the current device list
 * into the view model, then attaches observers for pair requests, purchase status, purchase
 * results and product details. Finally it refreshes prices. Every observer is bound to
 * lifecycleOwner, so LiveData delivers updates only while that owner is active and drops the
 * observers when it is destroyed.
 */
package app.onboarding

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import remote.viewmodel.DeviceRepository
import remote.viewmodel.PurchaseViewModel
import remote.viewmodel.TutorialBackViewModel

class OnboardingPageCoroutine(
    private val deviceRepository: DeviceRepository,
    private val onboardingViewModel: TutorialBackViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val billingViewModel: PurchaseViewModel,
    private val activity: Activity,
    private val onComplete: (Boolean) -> Unit
) {

    // Loads the device list and starts observing device and billing updates
    fun run() {
        // The current list is applied right away, and later changes arrive through the device list events.
        var availableDevices = deviceRepository.getDevices()
        updateDeviceList(availableDevices, onboardingViewModel)

        val deviceObserver = FloatInterpolator(deviceRepository, onboardingViewModel)
        // Pair request events go to FloatInterpolator, which is given both the repository and the
        // view model.
        deviceRepository.pairRequestLiveData.observe(lifecycleOwner, deviceObserver)

        val subscriptionObserver =
            SubscriptionObserver(activity, billingViewModel, onComplete, onboardingViewModel)

        // Purchase status changes go to SubscriptionObserver, which can finish onboarding through
        // onComplete.
        billingViewModel.purchaseStatus.observe(lifecycleOwner, subscriptionObserver)
        val purchaseResultObserver = PurchaseResultObserver(onboardingViewModel, activity)
        billingViewModel.purchaseResult.observe(lifecycleOwner, purchaseResultObserver)
        val dependencyObserver = DependencyContainer(onboardingViewModel, billingViewModel)
        billingViewModel.productDetailsStatus.observe(lifecycleOwner, dependencyObserver)
        // Prices are refreshed once here, after the product details observer is attached.
        updatePrices(onboardingViewModel, billingViewModel)
    }
}
