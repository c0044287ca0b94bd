// The compose runtime's remembered composable lambda under the name the code calls; the served runtime makes the lambda.
package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdas {
    /** The lambda is made once per call site and kept in the composition's slot table. */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda {
        val remembered = composer.rememberedValue()
        if (remembered is ComposableLambda) {
            return remembered
        }
        val lambda = composableLambdaInstance(key, true, block)
        composer.updateRememberedValue(lambda)
        return lambda
    }
}
