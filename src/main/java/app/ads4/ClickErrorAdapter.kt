/*
 * Adapts AdController's onAdFailToLoad into a two-argument function, forwarding the string and
 * error unchanged.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError
import kotlin.jvm.functions.Function2

internal class ClickErrorAdapter(
    private val receiver: AdController,
) : Function2<String?, CBError.OooO0O0_2, Unit> {
    override fun invoke(p0: String?, p1: CBError.OooO0O0_2) = receiver.onAdFailToLoad(p0, p1)
}
