// Stand-in for Google Analytics for Firebase's protobuf size helper (obfuscated, not served here): the byte count of a value written as an unsigned varint.
package com.google.android.gms.internal.measurement

object zzlm {
    @JvmStatic
    fun zzz(value: Int): Int = (352 - Integer.numberOfLeadingZeros(value) * 9) ushr 6
}
