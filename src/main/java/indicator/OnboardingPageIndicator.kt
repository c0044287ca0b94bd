package indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.ui.compose.Dots

/** The onboarding pages' dots: the current step is the wide one; alpha 0 hides the row. */
@Composable
fun OnboardingPageIndicator(step: Int, modifier: Modifier, alpha: Float) {
    Dots(step, modifier.alpha(alpha), 0f)
}
