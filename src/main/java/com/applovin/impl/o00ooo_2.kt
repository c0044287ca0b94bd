package com.applovin.impl

import media.cast.CastEvent
import media.cast.CastPlayer
import media.cast.MediaSession2

/**
 * Task chosen by kind: 3 hands the player's event (command and session) to each of its listeners,
 * on the player's handler thread.
 */
class o00ooo_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            3 -> {
                val event = CastEvent(first as CastEvent.CommandName, second as MediaSession2<Any?>?)
                for (listener in (third as CastPlayer<*, Any?>).listeners) {
                    listener.onStateChanged(event)
                }
            }
        }
    }
}
