// Stand-in for the UI toolkit's platform composition-local keys.
package platform

object CompositionLocals {
    /** Key of the density and layout direction provided to the content. */
    @JvmField
    val layoutContext: Any = Any()
}
