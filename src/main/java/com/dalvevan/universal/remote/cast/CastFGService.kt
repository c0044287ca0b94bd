/*
 * Keeps a media-style notification in step with the current cast session from SessionRegistry.
 * onCreate registers a non-exported receiver for four control actions and a player listener, then
 * enters the foreground with a notification from createNotification; onDestroy undoes each of
 * these. Notification buttons fire package-scoped broadcasts back to controlReceiver, which skips,
 * toggles or stops playback through SessionRegistry.sessions. Player events either redraw the
 * notification under id 19991 or stop the service. The companion's isRunning flag is shared with
 * CastFGServiceState and gates the listener.
 */
package com.dalvevan.universal.remote.cast

import androidx.core.content.ContextCompat
import app.actions.CastHelper
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.cast.CastChromecastSession
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import action.RenderCompat
import app.firetv.FireTvSession
import app.platform.NotificationChannelCompat
import media.cast.CastEvent
import media.cast.CastPlayer
import media.cast.MediaSession2.PlaybackState
import app.purchase.SubscriptionManager
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import app.cast.session.ConnectSdkSession
import app.cast.setup.PresentationTimer
import app.cast.setup.SessionRegistry
import app.cast.setup.UniversalSession

/**
 * Foreground service showing the casting notification with media controls.
 */
class CastFGService : Service() {
    companion object {
        /**
         * Set in onCreate and cleared in onDestroy; as a companion field it is one flag for every
         * instance, read by CastFGServiceState and by playerListener.
         */
        private var isRunning = false

        /**
         * These strings must match both the IntentFilter in onCreate and the intents from
         * buildActionIntent, or button presses never reach controlReceiver.
         */
        private const val ACTION_CAST_STOP_UNIVERSAL_REMOTE = "ACTION_CAST_STOP_UNIVERSAL_REMOTE"
        private const val ACTION_CAST_TOGGLE_PLAY_PAUSE_UNIVERSAL_REMOTE = "ACTION_CAST_TOGGLE_PLAY_PAUSE_UNIVERSAL_REMOTE"
        private const val ACTION_CAST_PREVIOUS_UNIVERSAL_REMOTE = "ACTION_CAST_PREVIOUS_UNIVERSAL_REMOTE"
        private const val ACTION_CAST_NEXT_UNIVERSAL_REMOTE = "ACTION_CAST_NEXT_UNIVERSAL_REMOTE"

        /**
         * Returns without action when there is no current item or it is not in the list. For
         * previous, index 0 does nothing; for next, the last item stays, e.g. index 2 of 3 items
         * gives target 3, which fails size > 3.
         */
        private fun skipTrack(service: CastFGService, isPrevious: Boolean) {
            val manager = SessionRegistry.sessions
            val current = manager.getCurrentMediaItem() ?: return
            val index = manager.indexOfItem(current)
            if (index < 0) return

            val items = manager.mediaItems
            val targetIndex = if (isPrevious) index - 1 else index + 1

            if (isPrevious) {
                if (index > 0 && items.size > targetIndex) {
                    manager.startPlay(items[targetIndex])
                }
            } else {
                if (items.size > targetIndex) {
                    manager.startPlay(items[targetIndex])
                }
            }
            // Reached whenever the current item was found, so a running presentation timer
            // restarts even when no neighbour existed to switch to.
            val timer = PresentationTimer
            if (PresentationTimer.isPresenting()) {
                timer.restart("Notification switch Item")
            }
        }

        /**
         * Supplies the device name for the "casting to" text; any other session type, null
         * included, gives an empty string.
         */
        private fun getItemTitle(session: Any?): String = when (session) {
            is FireTvSession -> session.rawDevice.identity.name
            is CastChromecastSession -> session.rawDevice.device.friendlyName
            is ConnectSdkSession -> session.rawDevice.friendlyName
            else -> ""
        }
    }

    /**
     * Play state last drawn into the notification; createNotification writes it so the ordinal 9
     * branch redraws only on a change.
     */
    private var isPlayingNotification = false
    private var notificationManager: NotificationManager? = null

    /**
     * Lets other code read isRunning without being able to change it.
     */
    object CastFGServiceState {
        fun isServiceRunning() = isRunning
    }

    private val controlReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_CAST_NEXT_UNIVERSAL_REMOTE -> skipTrack(this@CastFGService, false)
                ACTION_CAST_PREVIOUS_UNIVERSAL_REMOTE -> skipTrack(this@CastFGService, true)
                ACTION_CAST_TOGGLE_PLAY_PAUSE_UNIVERSAL_REMOTE -> userToggle()
                ACTION_CAST_STOP_UNIVERSAL_REMOTE -> SessionRegistry.sessions.stopPlayback(true)
            }
        }

        // With no session or no media item there is nothing to control, so the service stops
        // itself. IDLE restarts the current item and bumps CastHelper.photoCount only when
        // startPlay returns true; states other than the three listed do nothing.
        private fun userToggle() {
            val session = SessionRegistry.sessions.getCurrentSession() ?: run {
                stopSelf(); return
            }
            val item = session.mediaItem ?: run { stopSelf(); return }

            when (session.state) {
                PlaybackState.PLAYING -> SessionRegistry.sessions.pausePlayback()
                PlaybackState.PAUSE -> SessionRegistry.sessions.resumePlayback()
                PlaybackState.IDLE -> if (SessionRegistry.sessions.startPlay(item)) {
                    CastHelper.photoCount++
                }
                else -> {}
            }
        }
    }

    private val playerListener = object : CastPlayer.PlayerListener<UniversalSession> {
        override fun onStateChanged(event: CastEvent<UniversalSession>) {
            // Drops events that arrive after onDestroy cleared the flag.
            if (!isRunning) return
            // Branches on the enum ordinal, so reordering CastEvent.CommandName changes which
            // branch each event takes.
            val name = event.command.ordinal

            when (name) {
                0, 3, 4, 5, 6 -> {
                    val session = SessionRegistry.sessions.getCurrentSession() ?: run { stopSelf(); return }
                    if (session.mediaItem == null) { stopSelf(); return }
                    // The play button shows "playing" only for PLAY_STARTED; the other ordinals in
                    // this group draw the paused icon.
                    notificationManager?.notify(19991, createNotification(session.mediaItem, getItemTitle(session.session.rawSession), event.command == CastEvent.CommandName.PLAY_STARTED))
                }
                1 -> stopSelf()
                9 -> {
                    val session = SessionRegistry.sessions.getCurrentSession() ?: return
                    // Compared against isPlayingNotification so repeated events with an unchanged
                    // state do not rebuild the notification.
                    val isPlaying = session.state == PlaybackState.PLAYING

                    if (isPlaying != isPlayingNotification) {
                        notificationManager?.notify(19991, createNotification(session.mediaItem, getItemTitle(session.session.rawSession), isPlaying))
                    }
                }
                12 -> stopSelf()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("InlinedApi")
    override fun onCreate() {
        super.onCreate()
        isRunning = true
        // RECEIVER_NOT_EXPORTED keeps outside apps from sending these actions; buildActionIntent
        // sets the package so the app's own buttons still arrive.
        ContextCompat.registerReceiver(
            this,
            controlReceiver,
            IntentFilter().apply {
                addAction(ACTION_CAST_STOP_UNIVERSAL_REMOTE)
                addAction(ACTION_CAST_TOGGLE_PLAY_PAUSE_UNIVERSAL_REMOTE)
                addAction(ACTION_CAST_PREVIOUS_UNIVERSAL_REMOTE)
                addAction(ACTION_CAST_NEXT_UNIVERSAL_REMOTE)
            },
            Context.RECEIVER_NOT_EXPORTED
        )

        SessionRegistry.sessions.addListener(playerListener)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val session = SessionRegistry.sessions.getCurrentSession()

        // The session may be null here, giving an empty title and only the stop button. Id 19991
        // is the one later notify calls reuse, so they replace this notification. Exceptions are
        // swallowed, leaving the service running without foreground status.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                RenderCompat.startForeground(this, createNotification(session?.mediaItem, getItemTitle(session?.session?.rawSession), session?.state == PlaybackState.PLAYING))
            } else {
                startForeground(19991, createNotification(session?.mediaItem, getItemTitle(session?.session?.rawSession), session?.state == PlaybackState.PLAYING))
            }
        } catch (e: Exception) {
            // Failures to enter the foreground are ignored
        }
    }

    /**
     * notificationManager is nulled so any later notify call through ?. does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        SessionRegistry.sessions.removeListener(playerListener)
        unregisterReceiver(controlReceiver)
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        notificationManager = null
    }

    /**
     * Besides building, records isPlaying in isPlayingNotification, so every caller also updates
     * that state. The channel is created on each call from API 26 up.
     */
    private fun createNotification(item: MediaItem?, playerTitle: String, isPlaying: Boolean): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(NotificationChannelCompat.createUniversalRemoteChannel())
        }

        isPlayingNotification = isPlaying

        val builder = NotificationCompat.Builder(this, "notification_id_universal_remote")
            .setContentTitle(item?.title ?: "")
            .setSmallIcon(R.drawable.icon_notification_remote)
            .setContentText(getString(R.string.string_casting_to, playerTitle))

        // Explicit class name picks the tap target by item type: images, videos, or the browse
        // screen for anything else or null.
        val intent = Intent().apply {
            setClassName(
                applicationContext.packageName,
                when (item) {
                    is ImageItem -> CastImageActivity::class.java.name
                    is VideoItem -> CastVideoActivity::class.java.name
                    else -> MediaBrowseActivity::class.java.name
                }
            )
        }

        // Request code 5 and FLAG_UPDATE_CURRENT reuse one content PendingIntent across rebuilds,
        // updating it each time.
        val contentIntent = PendingIntent.getActivity(
            this, 5, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(contentIntent).setWhen(System.currentTimeMillis())

        // Counts actions added so the compact view can list them all. Example: video at index 1 of
        // 3 with the subscription check true gives previous, play/pause, next and stop, so 4 and
        // indices 0 to 3.
        var actionIndex = 0
        if (item != null) {
            val currentIndex = SessionRegistry.sessions.indexOfItem(item)
            val isImage = item is ImageItem

            // Previous appears only when the item is not first and the same subscription check as
            // addSkipActions passes.
            if (currentIndex > 0) {
                if (isImage || SubscriptionManager.shouldRemoveAds() || SubscriptionManager.hasAnyPurchase() || !SubscriptionManager.shouldHideAds()) {
                    actionIndex = 1
                    builder.addAction(buildSkipAction(true))
                }
            }

            if (isImage) {
                actionIndex = addSkipActions(builder, true, actionIndex, currentIndex)
            } else {
                // Play and pause use request codes 2 and 3, so the two toggle PendingIntents stay
                // distinct.
                actionIndex++
                builder.addAction(
                    if (isPlaying) NotificationCompat.Action(R.drawable.icon_notification_playing, "playing", buildActionIntent(2, ACTION_CAST_TOGGLE_PLAY_PAUSE_UNIVERSAL_REMOTE))
                    else NotificationCompat.Action(R.drawable.icon_notification_pause, "pause", buildActionIntent(3, ACTION_CAST_TOGGLE_PLAY_PAUSE_UNIVERSAL_REMOTE))
                )
                actionIndex = addSkipActions(builder, false, actionIndex, currentIndex)
            }
        }

        actionIndex++
        builder.addAction(NotificationCompat.Action(R.drawable.icon_notification_close, "stop", buildActionIntent(1, ACTION_CAST_STOP_UNIVERSAL_REMOTE)))

        // Builds indices 0 until actionIndex; copyOf with the same length leaves the array
        // unchanged.
        val indices = IntArray(actionIndex) { it }
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(*indices.copyOf(actionIndex))
                .setMediaSession(null)
        )

        return builder.build()
    }

    /**
     * setPackage limits delivery to this app, matching the non-exported receiver; each button
     * passes its own request code, 1 to 5.
     */
    private fun buildActionIntent(requestCode: Int, action: String): PendingIntent {
        return PendingIntent.getBroadcast(
            this,
            requestCode,
            Intent().apply { this.action = action; setPackage(applicationContext.packageName) },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun buildSkipAction(isBackward: Boolean): NotificationCompat.Action {
        return if (isBackward) {
            NotificationCompat.Action(R.drawable.icon_notification_previous, "previous", buildActionIntent(4, ACTION_CAST_PREVIOUS_UNIVERSAL_REMOTE))
        } else {
            NotificationCompat.Action(R.drawable.icon_notification_next, "next", buildActionIntent(5, ACTION_CAST_NEXT_UNIVERSAL_REMOTE))
        }
    }

    /**
     * Returns count plus one when next is added, else count unchanged. With 3 items, currentIndex
     * 1 passes 1 < 2 and adds next; currentIndex 2 adds nothing. An index of -1 also passes when
     * the list is not empty.
     */
    private fun addSkipActions(builder: NotificationCompat.Builder, isImage: Boolean, count: Int, currentIndex: Int): Int {
        // Adds "next" when another item follows the current one
        if (isImage || SubscriptionManager.shouldRemoveAds() || SubscriptionManager.hasAnyPurchase() || !SubscriptionManager.shouldHideAds()) {
            if (currentIndex < SessionRegistry.sessions.mediaItems.size - 1) {
                builder.addAction(buildSkipAction(false))
                return count + 1
            }
        }
        return count
    }
}
