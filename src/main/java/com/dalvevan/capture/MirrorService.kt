/*
 * Runs screen mirroring as a started foreground service. It waits for an Intent carrying a
 * projection permission result under "data" and a NotificationChannelData under "mirror_params".
 * With both present it posts an ongoing low-priority notification and enters the foreground. It
 * then turns the permission result into a MediaProjection and posts OooO0Oo_2(result, 6) to
 * MirrorManager.handler. onCreate must run first, because it fetches the MediaProjectionManager
 * that onStartCommand uses, and onDestroy removes the notification again.
 */
package com.dalvevan.capture

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.capture.MirrorManager
import com.applovin.impl.adview.OooO0Oo_2
import com.applovin.impl.sdk.OooOO0o_2
import compat.MediaControlWrapper
import app.wrap.render.RenderDrawHelper

class MirrorService : Service() {

  companion object
  {
    const val noFlags = 0
  }
    private var projectionManager: MediaProjectionManager? = null
    override fun onBind(intent: Intent): IBinder? {
      // Binding is refused, so the service runs only through startService or
      // startForegroundService calls.
      return null
    }

    override fun onCreate()
    {
      super.onCreate()
      projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    override fun onDestroy()
    {
      super.onDestroy()
      // STOP_FOREGROUND_REMOVE also removes the notification, so it does not outlive the service.
      ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
      // A null Intent, such as one from a restart, or a missing "data" extra ends the call here
      // without entering the foreground.
      val resultData = intent?.getParcelableExtra<Intent>("data") ?: return super.onStartCommand(intent,flags, startId)
      val parcelable: Parcelable? = intent.getParcelableExtra("mirror_params")
      // A missing extra or one of another type gives null, and then the whole block is skipped: no
      // notification, no foreground and no projection.
      val mirrorParams: NotificationChannelData? = parcelable as? NotificationChannelData

      if (mirrorParams != null) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val icon = mirrorParams.icon
        val targetIntent = mirrorParams.targets
        val channelId = mirrorParams.channelId
        val channel = mirrorParams.channelName
        val title = mirrorParams.title

        val content = mirrorParams.content
        val id = mirrorParams.notifyId
        val now = System.currentTimeMillis()

        val sdkVersion = Build.VERSION.SDK_INT
        // Channels exist only from API 26. The channel created here must carry the same channelId
        // that the builder below uses, or the notification is not shown.
        if (sdkVersion >= Build.VERSION_CODES.O) {
          MediaControlWrapper.ensureInitialized()
          // The channel value built by OooOO0o_2.OooO0O0 from the id and name is registered as it
          // is returned.
          val notificationChannel = OooOO0o_2.OooO0O0(channelId, channel)
          notificationManager.createNotificationChannel(
            notificationChannel
          )
        }

        val notification = NotificationCompat
          .Builder(this, channelId)
          .setContentTitle(title)
          .setSmallIcon(icon)
          .setContentText(content)
          .setWhen(now)
          .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
          .setPriority(NotificationCompat.PRIORITY_LOW)
          .setOngoing(true)

        // With request code 11000 and FLAG_UPDATE_CURRENT, each start reuses the same
        // PendingIntent and replaces its Intents. Tapping opens the last target on top of a back
        // stack made of the earlier ones.
        val pIntent = PendingIntent.getActivities(
          this, 11000, targetIntent.toTypedArray(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

          notification.setContentIntent(pIntent)

        val realNotification = notification.build()

        // Entering the foreground must come before getMediaProjection, because Android 10 and
        // later require a running foreground service for a projection.
        if (sdkVersion >= Build.VERSION_CODES.Q)
          RenderDrawHelper.startForegroundWithType(this, id, realNotification)
        else {
          startForeground(id, realNotification)
        }

        // RESULT_OK is passed whatever the dialog returned. If no projection comes back, the
        // service stays in the foreground but nothing is posted.
        val result = projectionManager?.getMediaProjection(Activity.RESULT_OK, resultData)?: return super.onStartCommand(intent,flags, startId)
        MirrorManager.handler.post(OooO0Oo_2(result, 6))
      }
      return super.onStartCommand(intent, flags, startId)
    }
}
