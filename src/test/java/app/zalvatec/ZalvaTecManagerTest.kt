package app.zalvatec

import android.view.KeyEvent
import app.infrared.load.InfraredControl
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The IR side as the app's start sets it up: the shipped code database (assets/ir_code.db) and the emitter. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingIrEmitter::class])
class ZalvaTecManagerTest {

    private fun drainIrThread() {
        val latch = CountDownLatch(1)
        InfraredControl.handler.post { latch.countDown() }
        latch.await(10, TimeUnit.SECONDS)
    }

    @Test
    fun theShippedBrandsLoadAndAKeyGoesOutWithTheChosenCodeSetsCarrierAndPattern() {
        // The app's start queued the database's opening; the first look-up queues the brand load.
        drainIrThread()
        assertNull(ZalvaTecManager.findBrand(0))
        drainIrThread()
        val brands = generateSequence(0) { it + 1 }.map { ZalvaTecManager.findBrand(it) }.takeWhile { it != null }
            .map { it!!.rawData.brandName }.toList()
        assertEquals(listOf("Hisense", "LG", "Panasonic", "Philips", "Samsung", "Sony", "TCL", "Toshiba", "Vizio"), brands)

        val sony = ZalvaTecManager.findBrand(5)!!
        assertEquals("S", sony.suspensionTag)
        ZalvaTecManager.currentBrand = sony
        ZalvaTecManager.refreshCache()
        drainIrThread()
        assertEquals(setOf(1, 2), ZalvaTecManager.remoteCache.keys)

        assertTrue(ZalvaTecManager.hasIrEmitter())
        ZalvaTecManager.brandRevision = 2
        assertTrue(ZalvaTecManager.sendKeyCode(KeyEvent.KEYCODE_POWER))
        // Sony's second set: 40 kHz, a 2400 us header, then command 0 (7 bits) and address 26 (5 bits), LSB first.
        assertEquals(40000, RecordingIrEmitter.sent.last().first)
        val zero = intArrayOf(600, 600)
        val one = intArrayOf(600, 1200)
        val bits = listOf(zero, zero, zero, zero, zero, zero, zero, zero, one, zero, one, one)
        assertArrayEquals(intArrayOf(2400) + bits.reduce(IntArray::plus), RecordingIrEmitter.sent.last().second)
        // A key that has no remote button name is not sent.
        assertFalse(ZalvaTecManager.sendKeyCode(KeyEvent.KEYCODE_CAMERA))
        assertEquals(1, RecordingIrEmitter.sent.size)
    }
}
