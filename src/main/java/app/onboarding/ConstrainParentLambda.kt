/*
 * Constraint block that pins the constrained element's top edge to its parent's top edge.
 */
package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope as ConstrainBlockScope

object ConstrainParentLambda : (ConstrainBlockScope) -> Unit {
    override fun invoke(scope: ConstrainBlockScope) {
        val anchor = scope.parent.top
        val sibling = scope.top
        sibling.linkTo(anchor)
    }
}
