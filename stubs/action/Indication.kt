// Stand-in for the UI toolkit's indication types and the LocalIndication key a clickable node reads.
package action

/** How a pressed element is shown. */
interface IndicationSpec

/** An indication that builds its own node. */
interface IndicationFactory : IndicationSpec

object IndicationLocals {
    /** Key of the indication provided to the elements below. */
    @JvmField
    val localIndication: Any = Any()
}
