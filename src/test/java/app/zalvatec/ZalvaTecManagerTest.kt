package app.zalvatec

import android.content.Context
import android.hardware.ConsumerIrManager
import android.os.Handler
import android.view.KeyEvent
import android.util.Base64
import androidx.room.Room
import app.infrared.load.InfraredControl
import com.common.infrared.InfraredDatabase
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * An emitter that records what it sends (Robolectric has no shadow of its own for it).
 */
@Implements(ConsumerIrManager::class)
class RecordingIrEmitter {
    // The real constructor looks up a system service that the test has not.
    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun hasIrEmitter() = true

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        sent.add(carrierFrequency to pattern)
    }

    companion object {
        val sent = ArrayList<Pair<Int, IntArray>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingIrEmitter::class])
class ZalvaTecManagerTest {
    // The test's own key; names in the code database are stored AES-encrypted and Base64-encoded.
    private val key = SecretKeySpec("0123456789abcdef".toByteArray(), "AES")

    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    private fun drainIrThread() {
        val latch = CountDownLatch(1)
        InfraredControl.handler.post { latch.countDown() }
        latch.await(10, TimeUnit.SECONDS)
    }

    @Test
    fun chosenBrandsRemotesAreLoadedIntoTheCache() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), InfraredDatabase::class.java).build()
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO brand (brand_id, brand_name) VALUES (?, ?)", arrayOf<Any>(7, encrypt("Brand A")))
        val insert = "INSERT INTO decode_remote (brand_id, category_id, remote_index_id, key_name, ir_carrier_frequency, key_value) VALUES (?, ?, ?, ?, ?, ?)"
        sql.execSQL(insert, arrayOf<Any>(7, 1, 2, encrypt("Power"), 38000, "9000,4500,560,560"))
        sql.execSQL(insert, arrayOf<Any>(7, 1, 1, encrypt("Power"), 38000, "2400,600,1200,600"))

        if (!InfraredControl.handlerThread.isAlive) InfraredControl.handlerThread.start()
        InfraredControl.handler = Handler(InfraredControl.handlerThread.looper)
        InfraredControl.cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        InfraredControl.database = db
        InfraredControl.devices.clear()
        InfraredControl.ready = true

        // The first look-up queues the brand load.
        assertNull(ZalvaTecManager.findBrand(0))
        drainIrThread()
        val brand = ZalvaTecManager.findBrand(0)!!
        assertEquals("Brand A", brand.rawData.brandName)
        assertEquals("B", brand.suspensionTag)

        ZalvaTecManager.currentBrand = brand
        ZalvaTecManager.refreshCache()
        drainIrThread()
        assertEquals(setOf(1, 2), ZalvaTecManager.remoteCache.keys)
        assertEquals("Power", ZalvaTecManager.remoteCache[1]!!.single().keyName)
        assertEquals("2400,600,1200,600", ZalvaTecManager.remoteCache[1]!!.single().keyValue)

        // A key press goes out with the pattern and carrier of the remote in use.
        assertTrue(ZalvaTecManager.hasIrEmitter())
        InfraredControl.irManager = RuntimeEnvironment.getApplication().getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        ZalvaTecManager.brandRevision = 1
        assertTrue(ZalvaTecManager.sendKeyCode(KeyEvent.KEYCODE_POWER))
        assertEquals(38000, RecordingIrEmitter.sent.last().first)
        assertArrayEquals(intArrayOf(2400, 600, 1200, 600), RecordingIrEmitter.sent.last().second)
        // A key the remote has no code for is not sent.
        assertFalse(ZalvaTecManager.sendKeyCode(KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(1, RecordingIrEmitter.sent.size)
    }
}
