package app.onboarding

import android.app.Activity
import app.purchase.PlanType
import remote.viewmodel.PurchaseViewModel
import remote.viewmodel.TutorialBackViewModel

/**
 * The pages' forward button. Start opens the scan (step 1), the device page and the rate page each
 * lead to the next one, and the offer page opens the yearly onboarding plan; when no purchase flow
 * opens, onboarding ends without the offer.
 */
fun executeNextAction(
    activity: Activity,
    onboardingViewModel: TutorialBackViewModel,
    billingViewModel: PurchaseViewModel,
    onFinishOnboarding: (Boolean) -> Unit
) {
    val step = onboardingViewModel.tutorialStep
    when (step.intValue) {
        0, 2, 3 -> step.intValue += 1
        4 -> {
            onboardingViewModel.brandState.intValue = 1
            billingViewModel.purchaseProduct(activity, PlanType.AREA_SUB_ONBOARDING_YEAR) { launched ->
                onboardingViewModel.brandState.intValue = 0
                if (!launched) onFinishOnboarding(false)
            }
        }
    }
}

/** The scan's progress bar has filled: the device page follows. */
@Suppress("UNUSED_PARAMETER")
fun TutorialBackViewModel.onAnimationComplete(onFinishOnboarding: (Boolean) -> Unit) {
    if (tutorialStep.intValue == 1) tutorialStep.intValue = 2
}
