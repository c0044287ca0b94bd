package app.mirror2

import airplay.discovery.AirPlayDevice
import app.airplay.AirPlayManager
import app.airplay.AirPlaySession
import app.infrared.load.DeviceManager
import brand.DeviceBrand
import device.ConnectionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MirrorHubStartTest {
    @Test
    fun appleTvConnectingOpensAnAirPlaySessionAtTheHub() {
        // The application's start joined the backends to the hub: an Apple TV that connects gets
        // one mirror session, and the hub routes it to AirPlay alone.
        val tv = AirPlayDevice("apple-tv", "192.0.2.7", "Living room", 7000, DeviceBrand.APPLE)
        DeviceManager.updateDevice(tv, tv.deviceId)
        DeviceManager.updateDeviceStatus(tv.deviceId, ConnectionState.CONNECTED)

        assertEquals(1, MirrorManager.sessionsById.size)
        val session = MirrorManager.getLatestSession()!!
        assertTrue(session.rawSession is AirPlaySession)
        assertSame(AirPlayManager, MirrorManager.sessionsById[session.id])
    }
}
