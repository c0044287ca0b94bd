/*
 * Constraint block that hands two edge pairs of the constrained element to
 * ASN1Dumper.applyDefaults, then queues a dimension task on the scope.
 */
package app.onboarding

import animation.TrackNameFormatter
import asn1.dump.ASN1Dumper
import constraints.ConstrainBlockScope
import constraints.DefaultDimension
import constraints.DimensionTask
import constraints.LayoutReference

class ConstrainBothEdgesLambda(
    private val startAnchor: LayoutReference,
    private val endAnchor: LayoutReference
) : (ConstrainBlockScope) -> Unit {
    override fun invoke(scope: ConstrainBlockScope) {
        val startAnchor2 = scope.bottom
        // The scope's bottom is paired with startAnchor's bottom edge, not its top.
        ASN1Dumper.applyDefaults(startAnchor2, this.startAnchor.bottom)
        val endAnchor2 = scope.top
        ASN1Dumper.applyDefaults(endAnchor2, this.endAnchor.top)
        val lambda = TrackNameFormatter(DefaultDimension)
        // The task is added to scope.tasks rather than applied directly.
        scope.tasks.add(DimensionTask(scope, lambda))
    }
}
