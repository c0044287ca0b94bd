package com.applovin.impl.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Builds the mirroring service's notification channel (API 26+), quiet so that the ongoing
 * notification makes no sound.
 */
object OooOO0o_2 {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun OooO0O0(channelId: String, channelName: String): NotificationChannel =
        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
}
