/*
 * Constraint block that places the constrained element directly below a given layout reference.
 */
package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope as ConstrainBlockScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutReference

class ConstrainAnchorLambda(
    private val anchor: LayoutReference
) : (ConstrainBlockScope) -> Unit {
    override fun invoke(scope: ConstrainBlockScope) {
        val constraintAnchor = scope.top
        // No margin argument is passed, so the default applies.
        constraintAnchor.linkTo(anchor.bottom)
    }
}
