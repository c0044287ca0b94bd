package app.onboarding

import asn1.dump.ASN1Dumper
import constraints.ConstrainBlockScope
import constraints.LayoutReference

class ConstrainSingleEdgeLambda(private val anchor: LayoutReference) :
    (ConstrainBlockScope) -> Unit {
    override fun invoke(scope: ConstrainBlockScope) {
        // Only the top edge is linked, to the anchor's top.
        val anchor = scope.top
        ASN1Dumper.applyDefaults(anchor, this.anchor.top)
    }
}
