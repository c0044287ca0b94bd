package app.onboarding

import asn1.dump.ASN1Dumper
import constraints.ConstrainBlockScope

object ConstrainParentLambda : (ConstrainBlockScope) -> Unit {
    override fun invoke(scope: ConstrainBlockScope) {
        // Links this element's top to its parent's top.
        val anchor = scope.parent.top
        val sibling = scope.top
        ASN1Dumper.applyDefaults(sibling, anchor)
    }
}
