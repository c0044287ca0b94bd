package com.dalvevan.universal.remote.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.consent.TroasCache
import app.ui2.NotificationPermissionPreLaunchDialog
import app.ui2.NotificationPermissionRequiredDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NotificationPermissionTest : CastFlow() {
    /** Without the notification permission a photo's cast first asks for it; refused, the cast still runs. */
    @Test
    fun aPhotoCastAsksForTheNotificationPermissionAndRunsWhenItIsRefused() {
        val browse = openBrowser(photos = true) as FragmentActivity
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        gridItems(browse)[0].performClick()
        idleUntil("pre-launch dialog") { browse.supportFragmentManager.findFragmentByTag("Permission-PreLaunch-Dialog") != null }
        val ask = browse.supportFragmentManager.findFragmentByTag("Permission-PreLaunch-Dialog") as NotificationPermissionPreLaunchDialog
        idleUntil("allow shown") { shownWithSize(ask.binding!!.btnAllow) }
        assertTrue(shownWithSize(ask.binding!!.btnDeny))
        ask.binding!!.btnAllow.performClick()
        idleUntil("permission asked") { shadowOf(browse).lastRequestedPermission != null }
        val request = shadowOf(browse).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        browse.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        idleUntil("required dialog") { browse.supportFragmentManager.findFragmentByTag("Permission-Required-Dialog") != null }
        val required = browse.supportFragmentManager.findFragmentByTag("Permission-Required-Dialog") as NotificationPermissionRequiredDialog
        idleUntil("cancel shown") { shownWithSize(required.binding!!.btnCancel) }
        assertTrue(shownWithSize(required.binding!!.btnAllow as View))
        required.binding!!.btnCancel.performClick()
        idleUntil("photo fetched", { renderer.received }) { renderer.received.any { it.startsWith("fetched /") } }
        assertTrue(TroasCache.spUtils.prefs.getBoolean("SP_HAS_REQUESTED_NOTIFICATION_PERMISSION", false))
    }
}
