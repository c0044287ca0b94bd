/*
 * Constraint block that top-aligns the constrained element with a given reference.
 */
package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope as ConstrainBlockScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutReference

class ConstrainSingleEdgeLambda(private val anchor: LayoutReference) :
    (ConstrainBlockScope) -> Unit {
    override fun invoke(scope: ConstrainBlockScope) {
        val anchor = scope.top
        // The local anchor shadows the property, so this.anchor names the reference.
        anchor.linkTo(this.anchor.top)
    }
}
