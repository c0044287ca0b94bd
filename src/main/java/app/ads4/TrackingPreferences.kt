/*
 * Keeps shared preferences, the tracking body builder and JsonParser together as one dependency
 * bundle.
 */
package app.ads4

import android.content.SharedPreferences
import kotlin.Function1 as ResultCallback2

class TrackingPreferences(
        val sharedPreferences: SharedPreferences,
        val trackingBodyBuilder: TrackingBodyBuilder
) {
    val jsonFactory: ResultCallback2<Any, Any> = JsonParser
}
