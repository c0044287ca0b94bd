package app.onboarding

import asn1.dump.ASN1Dumper
import constraints.ConstrainBlockScope
import constraints.LayoutReference

class ConstrainAnchorLambda(
    private val anchor: LayoutReference
) : (ConstrainBlockScope) -> Unit {
    override fun invoke(scope: ConstrainBlockScope) {
        // The top is linked to the anchor's bottom, so the element sits below it.
        val constraintAnchor = scope.top
        ASN1Dumper.applyDefaults(constraintAnchor, anchor.bottom)
    }
}
