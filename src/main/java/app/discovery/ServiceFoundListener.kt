/*
 * Receives each resolved device, one call per successfully resolved service.
 */
package app.discovery

import airplay.discovery.AirPlayDevice

interface ServiceFoundListener {
    fun onServiceFound(device: AirPlayDevice)
}
