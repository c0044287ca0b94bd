/*
 * Maps each purchase result to onboarding state. A success sets stepAnimOffset to 1. A user cancel
 * and a failure both call showSubscribeFailure and differ only in the boolean flag they pass.
 */
package app.onboarding

import android.app.Activity
import androidx.lifecycle.Observer
import remote.market.iap.PurchaseResult
import remote.viewmodel.TutorialBackViewModel

class PurchaseResultObserver(
    private val onboardingViewModel: TutorialBackViewModel,
    private val activity: Activity
) : Observer<PurchaseResult> {
    override fun onChanged(purchaseResult: PurchaseResult) {
        when (purchaseResult) {
            PurchaseResult.SUCCESS -> {
                onboardingViewModel.stepAnimOffset.intValue = 1
            }

            PurchaseResult.USER_CANCELLED -> {
                // The flag is true only for USER_CANCELLED; FAILED passes false.
                showSubscribeFailure(activity, true, onboardingViewModel)
            }

            PurchaseResult.FAILED -> {
                showSubscribeFailure(activity, false, onboardingViewModel)
            }
        }
    }
}
