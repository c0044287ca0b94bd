package com.applovin.impl

import app.connect.launcher.BraviaService
import com.connectsdk.service.command.ServiceCommandError

/**
 * Runner chosen by opcode (target, then argument); the other opcodes stay in the piece
 * Oooo0o0_2.2.kt until their targets are in the build. 10 tells a Sony TV's connection listener
 * that pairing failed.
 */
class Oooo0o0_2(
    @JvmField val OooOo0o: Int,
    @JvmField val OooOo: Any?,
    @JvmField val OooOoO0: Any?,
) : Runnable {
    override fun run() {
        when (OooOo0o) {
            10 -> {
                val service = OooOo as BraviaService
                // Does nothing when no connection listener is set.
                service.connectionListener?.onPairingFailed(service, OooOoO0 as ServiceCommandError)
            }
        }
    }
}
