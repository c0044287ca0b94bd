package app.zalvatec

import android.content.Context
import android.hardware.ConsumerIrManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The phone's IR emitter (Robolectric has no shadow of its own for it): it has an emitter unless
 * [present] is false, and prints and records each transmit.
 */
@Implements(ConsumerIrManager::class)
class RecordingIrEmitter {
    // The real constructor looks up a system service that the test has not.
    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun hasIrEmitter() = present

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        println("IR transmit: $carrierFrequency Hz, ${pattern.joinToString(",")}")
        sent.add(carrierFrequency to pattern)
    }

    companion object {
        @JvmField
        var present = true
        val sent = ArrayList<Pair<Int, IntArray>>()
    }
}
