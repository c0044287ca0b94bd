package tracking

import android.util.Log

/**
 * Reports a remote button press (the device address, the button and its values) to the log.
 */
object ButtonClickReporter {
    @JvmStatic
    fun report(address: String, button: String, values: FloatArray) {
        Log.i("ButtonClickReporter", "$address $button ${values.joinToString()}")
    }
}
