/*
 * Id 0 reads the value out of a NetworkState. Any other id is a fold step that joins ScanState
 * elements into one comma-separated string.
 */
package app.ads

import converters.EvalContext
import kotlin.Function2 as BinaryFunction
import scanning.ScanState

class JoinFunction(@JvmField val `$id`: Int) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (`$id`) {
            0 -> run {
                val scope = arg1 as EvalContext
                val element = arg2 as NetworkState
                element.value
            }
            else -> run {
                val acc = arg1 as String
                val element = arg2 as ScanState.Element
                // For example, starting from "" with element A gives "A", and then adding B gives
                // "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
        }
    }
}
