package com.dalvevan.universal.remote.ui

import android.app.Notification
import android.app.NotificationManager
import com.dalvevan.universal.remote.cast.CastFGService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CastNotificationTest : CastFlow() {

    /** The cast notification's next, previous and stop actions, sent as the system sends them, reach the renderer. */
    @Test
    fun theCastNotificationsActionsReachTheSession() {
        val app = RuntimeEnvironment.getApplication()
        val browse = openBrowser(photos = true)
        tap(gridItems(browse)[0])
        idleUntil("first photo fetched", { renderer.received }) { renderer.received.count { it.startsWith("fetched /") } == 1 }
        val service = Robolectric.buildService(CastFGService::class.java, shadowOf(app).nextStartedService).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var notification: Notification = shadowOf(service).lastForegroundNotification
        for ((action, heard) in listOf("next" to "SetAVTransportURI", "previous" to "SetAVTransportURI", "stop" to "Stop")) {
            val before = renderer.received.size
            var sent = false
            idleUntil("$action offered", { notification.actions?.map { it.title } }) {
                notification = notifications.allNotifications.lastOrNull() ?: notification
                notification.actions?.firstOrNull { it.title == action }?.actionIntent?.send()?.let { sent = true }
                sent
            }
            idleUntil("$action heard", { renderer.received }) { renderer.received.drop(before).any { it.startsWith(heard) } }
        }
        assertEquals(3, renderer.received.count { it.startsWith("SetAVTransportURI") })
    }
}
