// Stand-in for the Google Mobile Ads SDK's protobuf size helper (obfuscated, not served here): the byte count of a value written as an unsigned varint.
package com.google.android.gms.internal.ads

object zzhvt {
    @JvmStatic
    fun zzA(value: Int): Int = (352 - Integer.numberOfLeadingZeros(value) * 9) ushr 6
}
