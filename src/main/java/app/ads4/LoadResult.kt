package app.ads4

import com.chartboost.sdk.internal.Model.CBError

/**
 * Links a request to its loaded ad unit or error; both nanosecond timings default to zero.
 */
data class LoadResult(
    val appRequest: AppRequest,
    val adUnit: AdUnit? = null,
    val error: CBError?,
    val requestResponseCodeNs: Long = 0,
    val readDataNs: Long = 0
)
