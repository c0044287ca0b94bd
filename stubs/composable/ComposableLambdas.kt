// The compose runtime's remembered composable lambda under the name the code calls; the served runtime does the work.
package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

object ComposableLambdas {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        rememberComposableLambda(key, true, block, composer)
}
