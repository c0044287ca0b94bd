/*
 * Holds shared scroll constants and a fling helper: identityCurve returns each fraction unchanged,
 * unitDensity and unitScale report 1.0, and zeroOffset is a TaggedLambda with tag 0. performFling
 * runs a ScrollByBlock, given a shared FloatRef, through the presenter at default priority, then
 * converts the final float to an offset.
 */
package app.callbacks

import OooooOO.OooO0O0_2
import action.ScrollPriority
import kotlin.jvm.internal.Ref

object Scrollables {
    val identityCurve: FloatTransform = object : FloatTransform {
        override fun transform(fraction: Float): Float {
            return fraction
        }
    }
    val unitDensity: o0000O0.OooO0OO_2 = object : o0000O0.OooO0OO_2 {
        override val density: Float
            get() = 1.0f

        override fun o0000Ooo(): Float {
            return 1.0f
        }
    }
    val unitScale: OoooOo0.OooO_2 = object : OoooOo0.OooO_2 {
        override fun OooO0Oo(): Float {
            return 1.0f
        }

        override fun OooO0o(p0: o0oooO0o.OooO_2): o0oooO0o.OooO_2 {
            return o0oooO0o.OooO_2.OooO00o_2.OooO00o_3.OooO0OO(this, p0)
        }

        override fun <E : o0oooO0o.OooO_2.OooO00o_2> OooOoo0(p0: o0oooO0o.OooO_2.OooO0O0_2<E>): E? {
            return o0oooO0o.OooO_2.OooO00o_2.OooO00o_3.OooO00o(this, p0)
        }

        override fun OooO0oO(p0: o0oooO0o.OooO_2.OooO0O0_2<*>): o0oooO0o.OooO_2 {
            return o0oooO0o.OooO_2.OooO00o_2.OooO00o_3.OooO0O0(this, p0)
        }

        // Folding applies the operator once, to the initial value and this object.
        override fun <R> OooO0oo(operation: R, operator2: (R, o0oooO0o.OooO_2.OooO00o_2) -> R): R {
            return operator2(operation, this)
        }
    }
    val zeroOffset: TaggedLambda = TaggedLambda(0)

    suspend fun performFling(
        presenter: AdPresenter,
        packedVelocity: Long
    ): OooO0O0_2 {
        // The FloatRef starts at 0 and is read only after scroll returns.
        val state: Ref.FloatRef = Ref.FloatRef()
        presenter.scroll(ScrollPriority.Default, ScrollByBlock(presenter, packedVelocity, state))
        return OooO0O0_2(presenter.toOffset(state.element))
    }
}
