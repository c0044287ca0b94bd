/*
 * A suspend function object that, while the tutorial is at step 0, stores the current maximum
 * scroll offset in savedMaxScroll and animates to the bottom.
 */
package app.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import remote.viewmodel.TutorialBackViewModel as OnboardingViewModel

class PagerScrollSuspendLambda(
    private val onboardingViewModel: OnboardingViewModel,
    private val scrollState: ScrollState,
    private val savedMaxScroll: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 第一步时记录最大滚动值并滚动到底部
        if (onboardingViewModel.tutorialStep.intValue == 0) {
            // A maxValue of 0 means the content fits, so nothing is stored and the saved value
            // keeps its earlier value.
            if (scrollState.maxValue > 0) {
                // The offset is stored before the suspending animation starts, so the value is
                // kept even if the animation is cancelled.
                savedMaxScroll.intValue = scrollState.maxValue
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }
    }
}
