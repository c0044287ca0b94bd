// Stand-in for Google Analytics for Firebase's script argument checks (obfuscated, not served here): a function must get exactly its number of arguments.
package com.google.android.gms.internal.measurement

object zzh {
    @JvmStatic
    fun zza(name: String, count: Int, args: List<*>) {
        require(args.size == count) { "$name operation requires $count parameters found ${args.size}" }
    }
}
