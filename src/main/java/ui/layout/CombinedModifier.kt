/*
 * Joins two modifiers into one chain whose elements are visited outer first, then inner. foldIn
 * threads the accumulator through the outer chain and passes its result on to the inner chain.
 * toString uses that same fold to list the elements, comma-separated, inside brackets.
 */
package ui.layout

import kotlin.Function2 as BinaryFunction
import kotlin.Function1 as ResultCallback2

class CombinedModifier(val outer: Modifier2, val inner: Modifier2) :
    Modifier2 {
    override fun <R> foldIn(
        initial: R,
        operation: BinaryFunction<@ParameterName(name = "r") R,
                @ParameterName(name = "element") Modifier2.Element,
                out @ParameterName(name = "R") R>,
    ): R {
        val middle = outer.foldIn(initial, operation)
        return inner.foldIn(middle, operation)
    }

    override fun all(predicate: ResultCallback2<@ParameterName(name = "element") Modifier2.Element, @ParameterName(
            name = "Boolean") Boolean?>): Boolean {
        // If outer already fails, inner is never visited, because && stops at the first false.
        return outer.all(predicate) && inner.all(predicate)
    }

    override fun equals(other: Any?): Boolean {
        return other is CombinedModifier && outer == other.outer && inner == other.inner
    }

    override fun hashCode(): Int {
        return inner.hashCode() * 31 + outer.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("[")
        val op = foldIn("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        sb.append(op)
        sb.append(']')
        return sb.toString()
    }
}
