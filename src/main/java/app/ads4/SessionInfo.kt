/*
 * Creates a new session on each construction: a fresh id, the start time, and a session number one
 * above the stored counter, which is written back to preferences.
 */
package app.ads4

import android.content.SharedPreferences
import app.compose.runtime.toSessionId
import java.util.UUID

/**
 * class to manage ad type wise session information
 */
class SessionInfo constructor(mPrefs: SharedPreferences) {
    val sessionId: String
    val startTime: Long
    val sessionNumber : Int
    var interstitialCount: Int = 0
    var rewardedCount: Int = 0
    var bannerCount: Int = 0

    init {
        sessionId = UUID.randomUUID().toString().toSessionId()
        startTime = System.currentTimeMillis()
        // Stays at Int.MAX_VALUE once the stored counter overflows
        sessionNumber = (mPrefs.getInt("session_key", 0) + 1).takeIf { it >= 0 } ?: Int.MAX_VALUE
        // Example: a stored 4 gives 5, saved back asynchronously by apply; a first run reads 0 and
        // gives 1.
        mPrefs.edit()?.putInt("session_key", sessionNumber)?.apply()
    }

    fun getCount(adType: AdType?): Int {
        // Null or any other ad type gives 0.
        return when (adType) {
            AdType.Interstitial2.INTERSTITIAL -> interstitialCount
            AdType.Rewarded.REWARDED -> rewardedCount
            AdType.Banner.BANNER -> bannerCount
            else ->  0
        }
    }
}
