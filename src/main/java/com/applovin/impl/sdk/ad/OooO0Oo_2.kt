package com.applovin.impl.sdk.ad

import androidx.activity.result.ActivityResultCallback

/**
 * Permission-result callback chosen by kind: 8 hands the notification permission result to the
 * wrapped callback.
 */
class OooO0Oo_2(@JvmField val target: Any?, @JvmField val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            8 -> (target as (Any?) -> Any?)(result)
        }
    }
}
