package viewmodels

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

/** The onboarding pager's state: the page shown. */
class OnboardingViewModel : ViewModel() {
    val currentPage = mutableIntStateOf(0)

    /** Where the support page was opened from; its show event reports it. */
    var pageSource = ""
}
