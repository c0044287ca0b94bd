// Stand-in for Google Analytics for Firebase's measurement service (obfuscated, not served here): its logger, whose error level writes to the Android log.
package com.google.android.gms.internal.measurement.internal

import android.util.Log

class zzic {
    fun zzaV(): Logger = Logger()

    class Logger {
        fun zze(): Level = Level()
    }

    class Level {
        fun zza(message: String?) {
            Log.e("FA", message ?: "")
        }
    }
}
