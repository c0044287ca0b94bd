package app.ads4

import com.chartboost.sdk.internal.Model.CBError

/** Where the outcome of loading an ad unit, assets included, is reported. */
interface AdRequestHandler2 {
    fun notifySuccess(appRequest: AppRequest, status: AdRequestState.Status)

    fun notifyFailure(appRequest: AppRequest, error: CBError.OooO0O0_2?)
}
