/*
 * Composable that builds a constraint layout for the onboarding content. It keeps a measurer, a
 * constraint scope and a boolean state across recompositions. It passes them to MeasurePolicies to
 * get a measure policy and a callback. The callback and both click handlers then go to
 * OnboardingLayoutContent, which becomes the layout's content. The body is skipped when the caller
 * reports no change and the composer allows skipping.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import app.compose.runtime.MutableValueState
import composition.ComposableLambdas
import constraints.ConstraintContentScope
import constraints.LayoutMeasurer
import layoutnode.LayoutMeasurePolicy
import layoutnode.MultiMeasureLayouts
import layoutpolicy.MeasurePolicies
import semantics.SemanticsModifiers
import ui.layout.Modifier2

class OnboardingContentComposable(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When bits 0–1 of changed equal 2, the caller reports unchanged parameters; only then,
        // and only if the composer is skipping, is the body skipped.
        if ((changed and 3) != 2 || !composer.skipping) {
            val modifier: Modifier2 =
                androidx.compose.foundation.layout.OooO0OO_2.OooO0Oo(
                    androidx.compose.foundation.layout.OooO0O0_2.OooO0OO(
                        androidx.compose.foundation.layout.OooO0OO_2.OooO00o,
                        16, 0.0f, 2
                    ), 2
                )
            // Remembered measurer, constraint scope and remeasure flag of the constraint layout
            composer.startReplaceableGroup(-270267587)
            // All three remembers use the same group key. A new object is created only when the
            // slot holds Composer.Empty, so later recompositions reuse the first instance.
            composer.startReplaceableGroup(-3687241)
            var rememberedToday = composer.rememberedValue()
            if (rememberedToday == Composer.Empty) {
                rememberedToday = LayoutMeasurer()
                composer.updateRememberedValue(rememberedToday)
            }
            composer.endReplaceableGroup()
            // The cast holds because this slot is only ever filled by the LayoutMeasurer created
            // just above.
            val today = rememberedToday as LayoutMeasurer
            composer.startReplaceableGroup(-3687241)
            var rememberedCreateRefs = composer.rememberedValue()
            if (rememberedCreateRefs == Composer.Empty) {
                rememberedCreateRefs = ConstraintContentScope()
                composer.updateRememberedValue(rememberedCreateRefs)
            }
            composer.endReplaceableGroup()
            val createRefs = rememberedCreateRefs as ConstraintContentScope
            composer.startReplaceableGroup(-3687241)
            var rememberedRedFbUnlock = composer.rememberedValue()
            if (rememberedRedFbUnlock == Composer.Empty) {
                // The flag starts as false on first composition.
                rememberedRedFbUnlock = androidx.compose.runtime.OooOO0o_2.OooO0OO(false)
                composer.updateRememberedValue(rememberedRedFbUnlock)
            }
            composer.endReplaceableGroup()
            val redFbUnlock = rememberedRedFbUnlock as MutableValueState<Boolean>
            // The policy and the callback are built from the same remembered scope, flag and
            // measurer, so measurement and content share that state.
            val measurePolicyPair =
                MeasurePolicies.rememberMeasurePolicy(createRefs, redFbUnlock, today, composer)
            val measurePolicy = measurePolicyPair.first as LayoutMeasurePolicy
            val granularity1 = measurePolicyPair.second as () -> Unit
            val modifier2 =
                SemanticsModifiers.semantics(modifier, DesignInfoSemantics(today))
            MultiMeasureLayouts.multiMeasureLayout(
                modifier2,
                ComposableLambdas.composableLambda(
                    composer,
                    OnboardingLayoutContent(createRefs, granularity1, onPrimaryClick, onSecondaryClick)
                ),
                measurePolicy,
                composer,
                48
            )
            // Closes the group opened at -270267587; the start and end must pair on every pass
            // through this branch.
            composer.endReplaceableGroup()
        } else {
            // Skipping leaves the previously emitted layout in place.
            composer.skipToGroupEnd()
        }
    }
}
