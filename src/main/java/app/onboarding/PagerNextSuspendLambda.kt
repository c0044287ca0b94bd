/*
 * A suspend function object that scrolls scrollState to the offset held in savedMaxScroll once the
 * tutorial has moved past step 0. PagerScrollSuspendLambda writes such an offset at step 0.
 */
package app.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import remote.viewmodel.TutorialBackViewModel as OnboardingViewModel

class PagerNextSuspendLambda(
    private val onboardingViewModel: OnboardingViewModel,
    private val scrollState: ScrollState,
    private val savedMaxScroll: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 非第一步时滚动到记录的滚动位置
        if (onboardingViewModel.tutorialStep.intValue != 0) {
            // A value of 0 means no offset was saved, so nothing scrolls.
            if (savedMaxScroll.intValue > 0) {
                // Unlike PagerPrevSuspendLambda, it does not check scrollState.maxValue before
                // scrolling.
                scrollState.animateScrollTo(savedMaxScroll.intValue)
            }
        }
    }
}
