/*
 * Pairs an ad impression controller with an error, and either may be null.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError

internal data class ImpressionHolder(
    val impression: AdImpressionController?,
    val error: CBError.OooO0O0_2?
)
