/*
 * A suspend function object that, after step 0, scrolls back to the saved offset in
 * savedMaxScroll, but only when the current content can still scroll that far.
 */
package app.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import remote.viewmodel.TutorialBackViewModel as OnboardingViewModel

class PagerPrevSuspendLambda(
    private val onboardingViewModel: OnboardingViewModel,
    private val scrollState: ScrollState,
    private val savedMaxScroll: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 非第一步且可滚动范围足够时，滚动到记录的滚动位置
        if (onboardingViewModel.tutorialStep.intValue != 0) {
            if (savedMaxScroll.intValue > 0) {
                // This guard skips the scroll when the content has shrunk. For example, with a
                // saved offset of 600 and a maxValue of 500, nothing happens.
                if (scrollState.maxValue >= savedMaxScroll.intValue) {
                    scrollState.animateScrollTo(savedMaxScroll.intValue)
                }
            }
        }
    }
}
