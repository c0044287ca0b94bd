package com.applovin.impl.mediation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Activity-result callback chosen by kind: 7 hands the screen-capture permission result (data,
 * result code) to the capture callback.
 */
class OooOO0_2(@JvmField val callback: Any?, @JvmField val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            7 -> (callback as (Any?, Any?) -> Any?)(result.data, result.resultCode)
        }
    }
}
