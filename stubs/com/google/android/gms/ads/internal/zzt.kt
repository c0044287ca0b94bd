// Stand-in for the Google Mobile Ads SDK's service registry (obfuscated, not served here): its clock is the system clock.
package com.google.android.gms.ads.internal

object zzt {
    @JvmStatic
    fun zzk(): Clock = Clock

    object Clock {
        fun currentTimeMillis(): Long = System.currentTimeMillis()
    }
}
