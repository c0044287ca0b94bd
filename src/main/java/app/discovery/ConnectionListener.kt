/*
 * Callbacks reporting connection progress: connected, disconnected, pairing, failed, or an error.
 */
package app.discovery

import device.ConnectError

/**
 * Connection state callbacks.
 */
interface ConnectionListener {
    fun onConnected()
    fun onDisconnected()
    fun onPairing()
    fun onConnectionFailed()
    fun onError(code: ConnectError)
}
