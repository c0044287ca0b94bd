/*
 * Builds the Cast framework's configuration when the framework asks for it. The receiver
 * application id is read from a string resource through the application singleton, not through the
 * passed context. Media options carry default notification settings, and no extra session
 * providers are added.
 */
package com.dalvevan.universal.remote.cast.castImpl.chromecast

import android.annotation.SuppressLint
import android.content.Context
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.UniversalApplication
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    @SuppressLint("VisibleForTests")
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder().build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()
        // The receiver id sets which receiver app sessions launch; the media options built above
        // are attached here.
        return CastOptions.Builder()
            .setReceiverApplicationId(
                UniversalApplication.getInstance().getString(R.string.key_for_chromecast_search_application_id)
            )
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null means only the default Cast session provider is used.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
