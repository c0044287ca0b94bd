package action

interface ScrollBehavior {
    /**
     * Each call returns a new DefaultScrollBehavior. Implementers need not override it.
     */
    fun createDefaultBehavior(): o0Oo0oo.OooOO0_2 = DefaultScrollBehavior()
    fun scrollBy(delta: Long, source: Int, performScroll: OooOoO0.o0OO00O_2): Long
    fun fling(velocity: Long, performFling: OooOoO0.o000000_2, continuation: o0oooO.OooO0OO_2): Any

    /**
     * Indicates whether this overscroll behavior is currently tracking/showing an overscroll
     * effect.
     */
    fun isInProgress(): Boolean

    class DefaultScrollBehavior : OoooOo0.OooO0oo_2.OooO0OO_2()
}
