package app.onboarding

import androidx.lifecycle.Observer
import remote.viewmodel.PurchaseViewModel
import remote.viewmodel.TutorialBackViewModel

/** Once the store's product details arrive, fills the offer page's prices. */
class DependencyContainer(
    private val onboardingViewModel: TutorialBackViewModel,
    private val billingViewModel: PurchaseViewModel
) : Observer<Long> {
    override fun onChanged(value: Long) {
        updatePrices(onboardingViewModel, billingViewModel)
    }
}
