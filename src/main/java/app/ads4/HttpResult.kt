package app.ads4

import com.chartboost.sdk.internal.Model.CBError

/** The outcome of a request: its parsed value, or the error that stopped it. */
class HttpResult(val value: Any?, val error: CBError?)
