/*
 * Supplies a new OooO0O0_2 each time this no-argument function is invoked.
 */
package app.ads4

import com.chartboost.sdk.impl.OooO0O0_2
import kotlin.jvm.functions.Function0

object ChartboostAdapterFactory : Function0<OooO0O0_2> {
    override fun invoke(): OooO0O0_2 = OooO0O0_2()

}
