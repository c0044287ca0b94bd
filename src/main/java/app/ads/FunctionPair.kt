/*
 * Adapts a two-argument function to Transform by forwarding scope and item to first. The second
 * function is only stored for callers to read.
 */
package app.ads

import converters.EvalContext
import converters.Transform
import kotlin.Function2 as BinaryFunction
import kotlin.Function1 as ResultCallback2

class FunctionPair(
    first: BinaryFunction<in EvalContext, Any?, Any?>,
    @JvmField val second: ResultCallback2<Any?, Any?>
) : Transform<Any?, Any?> {
    @JvmField
    val first: BinaryFunction<EvalContext, Any?, Any?> = first as BinaryFunction<EvalContext, Any?, Any?>

    override fun transform(scope: EvalContext, item: Any?): Any? {
        return first.invoke(scope, item)
    }
}
