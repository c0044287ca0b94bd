/*
 * Receives an activity-result callback and an ad SDK initialization callback, and passes only the
 * activity result on, to AppUpdateManager. The companion object holds small static helpers for
 * hashing and string building.
 */
package app.startup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads3.AdManager
import app.consent.AppUpdateManager
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.dalvevan.universal.remote.ui.RemoteCenterActivity
import java.util.ArrayList

class StartupHandler : ActivityResultCallback<Any>, AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        AdManager.interstitialAdUnit
    }

    override fun onActivityResult(result: Any) {
        // The result must be an ActivityResult, or this cast throws.
        val activityResult = result as ActivityResult
        RemoteCenterActivity.isRunning
        AppUpdateManager.onUpdateResult(activityResult)
    }



    companion object{
        @JvmStatic
        fun combineHash(scan: Int, i: Int, element_: String): Int {
            // Example: scan 1, i 2 and "a" (hash code 97) give (1 + 97) * 2 = 196. Large values
            // wrap on Int overflow.
            return (scan + element_.hashCode()) * i
        }

        @JvmStatic
        fun getFromEnd(scan: Int, combineHash: ArrayList<*>): Any? {
            // scan counts back from the end: 1 gives the last element. 0, or a value larger than
            // the size, throws IndexOutOfBoundsException.
            return combineHash[combineHash.size - scan]
        }

        @JvmStatic
        fun joinThree(scan: StringBuilder, element_: String, element_1: String, element_2: String): String {
            scan.append(element_)
            scan.append(element_1)
            scan.append(element_2)
            return scan.toString()
        }

        @JvmStatic
        fun buildLabel(AD_MAX_FETCH_TIMEOUT: Int, str2: String, str3: String): StringBuilder {
            // Example: 5, "t=" and "s" yield a builder holding "t=5s", returned as a StringBuilder
            // rather than a String.
            return StringBuilder(str2).append(AD_MAX_FETCH_TIMEOUT).append(str3)
        }

    }

}
