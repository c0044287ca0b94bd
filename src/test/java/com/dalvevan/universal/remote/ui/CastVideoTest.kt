package com.dalvevan.universal.remote.ui

import android.view.View
import com.dalvevan.universal.remote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CastVideoTest : CastFlow() {

    /** Without a purchase outside the subscription regions, the player's controls open no paywall and reach the TV. */
    @Test
    fun aVideoPlaysOnTheRendererAndThePlayersControlsReachIt() {
        val browse = openBrowser(photos = false)
        tap(gridItems(browse)[0])
        val video = rows.first { it.video }
        idleUntil("video fetched and played", { renderer.received }) {
            renderer.received.contains("fetched /${renderer.received.first().substringAfterLast('/')} ${video.bytes} bytes") &&
                renderer.received.contains("Play")
        }
        val player = next(browse, CastVideoActivity::class.java)
        // Pause then play, 10 s forward and back, volume down, and the volume key that toggles mute, each with what the TV hears.
        val controls = listOf(R.id.media_control_play_pause to "Pause", R.id.media_control_play_pause to "Play", R.id.media_control_forward_10s to "Seek",
            R.id.media_control_retreat_10s to "Seek", R.id.media_control_vol_down to "SetVolume", R.id.media_control_vol_up to "SetMute")
        for ((index, control) in controls.withIndex()) {
            val heard = renderer.received.size
            val button = player.findViewById<View>(control.first)
            tap(button)
            idleUntil("control ${index + 1} heard", { renderer.received }) {
                renderer.received.drop(heard).any { it.startsWith(control.second) }
            }
        }
        assertNull(shadowOf(player).nextStartedActivity)
        assertEquals(2, renderer.received.count { it.startsWith("Seek") })
    }
}
