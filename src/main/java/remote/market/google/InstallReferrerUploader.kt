/*
 * Fetches the Play install referrer and passes it on. uploadInstallReferrer starts a background
 * thread, which stops when the REFERRAL preference flag is already set. Otherwise it connects an
 * InstallReferrerClient and, on an OK setup result, stores the referrer in this object's state,
 * calls the registered callback, logs it to two event loggers and replays it to the campaign
 * receiver. The flag is written only after a non-empty referrer is handled, so an empty referrer
 * or a non-OK result lets a later call ask again. referrer and referrerUpdated() expose the last
 * value read and stay empty and false until a read succeeds.
 */
package remote.market.google

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import androidx.core.os.bundleOf
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.analytics.CampaignTrackingReceiver
import remote.market.analytics.AnalyticsManager
import app.eventlog.EventLogger
import app.util6.MainThreadRunner
import app.util6.PreferenceStore

object InstallReferrerUploader {
    private const val TAG = "InstallReferrerUploader"
    private const val SP_NAME = "REFERRAL"
    private const val SP_REFERRAL_SENT = "SP_REFERRAL_SENT"

    /**
     * Set to true only after a referrer was read under an OK setup result, and never reset
     * afterwards.
     */
    private var referrerUpdated = false
    private var referrerString: String = ""
    val referrer: String get() = referrerString

    /**
     * Called with the referrer right after each successful read; a callback set after that read
     * has finished misses the value, so callers can check referrerUpdated() and referrer instead.
     */
    private var referrerUpdateCallback: ((String) -> Unit)? = null

    fun referrerUpdated(): Boolean = referrerUpdated

    fun setReferrerUpdateCallback(referrerUpdateCallback: ((String) -> Unit)?) {
        this.referrerUpdateCallback = referrerUpdateCallback
    }

    // replays the referrer as an INSTALL_REFERRER broadcast to the campaign receiver
    fun dispatchCampaignReceiver(context: Context) {
        // Calls onReceive directly on a fresh receiver instance instead of sending a system
        // broadcast, so only that receiver sees the intent, and it gets the application context
        // rather than the caller's.
        val receiver = CampaignTrackingReceiver()
        val intent = Intent("com.android.vending.INSTALL_REFERRER")
        intent.putExtra("referrer", referrerString)
        receiver.onReceive(context.applicationContext, intent)
    }

    fun uploadInstallReferrer(context: Context) {
        // All work, including the preference read, runs off the calling thread, so this method
        // returns at once.
        Thread {
            val spUtils = PreferenceStore(context, SP_NAME)
            // Once a non-empty referrer has been handled this flag stays true, so every later call
            // ends here without connecting.
            if (spUtils.prefs.getBoolean(SP_REFERRAL_SENT, false)) {
                return@Thread
            }

            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                @SuppressLint("MissingPermission")
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // If the read fails, the listener ends the connection and returns
                            // without setting referrerUpdated, and the sent flag
                            // stays unset, so a later call queries again.
                            val response: ReferrerDetails = try {
                                referrerClient.installReferrer
                            } catch (e: RemoteException) {
                                Log.e(TAG, "getInstallReferrer failed!!")
                                e.printStackTrace()
                                referrerClient.endConnection()
                                return
                            }

                            referrerUpdated = true
                            referrerString = response.installReferrer

                            // notify with callback
                            referrerUpdateCallback?.invoke(referrerString)

                            val referrerUrl = "referrerUrl=$referrerString"
                            Log.i(TAG, referrerUrl)

                            AnalyticsManager.logEvent(
                                "googleplay_referrer_info",
                                bundleOf("source" to referrerString),
                            )
                            EventLogger.logEvent(bundleOf("source" to referrerString), "googleplay_referrer_info")
                            // An empty referrer is still logged, but it is neither replayed nor
                            // marked as sent, so the next call queries the service again.
                            if (referrerString.isNotEmpty()) {
                                // The replay is posted to the main thread, while the flag is
                                // written right away on the current thread.
                                MainThreadRunner.runOnMainThread { dispatchCampaignReceiver(context) }
                                spUtils.putBoolean(SP_REFERRAL_SENT, true)
                            }

                            referrerClient.endConnection()
                        }

                        else -> {
                            // Other setup codes are only logged, and the flag stays unset, so a
                            // later call retries.
                            val errorMessage = "startConnection returns failed code=$responseCode"
                            Log.e(TAG, errorMessage)
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }.start()
    }

}
