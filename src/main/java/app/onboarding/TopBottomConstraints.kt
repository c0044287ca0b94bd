package app.onboarding

/**
 * Links the top and bottom of the constrained item to the top and bottom of the given reference.
 */
class TopBottomConstraints(@JvmField val constraints: o0000OOO.OooO0o0_2) : o0oooo00.OooOO0O_2<Any?, Any?> {
    override fun invoke(scopeArg: Any?): Any? {
        val scope = scopeArg as o0000OOO.OooO0Oo_2
        val margin = 0f
        val top = constraints.OooO0O0
        val bottom = constraints.OooO0OO
        // Both links use a margin of zero, so the top and bottom sit flush with the reference's
        // top and bottom edges.
        scope.OooO0Oo.OooO00o(top, margin, margin)
        scope.OooO0o0.OooO00o(bottom, margin, margin)
        scope.OooO0O0.add(Ooooo00.OooO0o0_2(scope, 1))
        return o0ooo0o0.OooOoo0_2.OooO00o
    }
}
