package com.dalvevan.universal.remote.device

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.model.DeviceInfo

@RunWith(RobolectricTestRunner::class)
class DeviceCacheControlTest {
    private fun readAll(): List<DeviceInfo> {
        val latch = CountDownLatch(1)
        var result: List<DeviceInfo> = emptyList()
        DeviceCacheControl.getAll {
            result = it
            latch.countDown()
        }
        latch.await(10, TimeUnit.SECONDS)
        return result
    }

    @Test
    fun savedRemoteIsRenamedReadBackAndDeleted() {
        try {
            DeviceCacheControl.init(RuntimeEnvironment.getApplication())
        } catch (e: IllegalThreadStateException) {
            // Already started by the application in this process.
        }
        DeviceCacheControl.clearAll()
        val saved = DeviceInfo(3, "ir_tv_1", 2, "Living room", 1000L)
        saved.lastConnectedTime = 1000L
        DeviceCacheControl.addDevice(saved)

        // A rename stores the new name and active time under the same device id.
        saved.name = "Bedroom"
        saved.lastConnectedTime = 2000L
        DeviceCacheControl.updateDevice(saved)

        val read = readAll().single()
        assertEquals("ir_tv_1", read.deviceId)
        assertEquals("Bedroom", read.name)
        assertEquals(3, read.brandId)
        assertEquals(2, read.type)
        assertEquals(1000L, read.updatedTime)
        assertEquals(2000L, read.lastConnectedTime)

        DeviceCacheControl.deleteDevice("ir_tv_1")
        assertEquals(0, readAll().size)
    }
}
