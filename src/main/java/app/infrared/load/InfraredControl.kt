/*
 * Holds the infrared state that the app shares as one singleton: a handler for background work, a
 * brand map, category and code caches, event listeners, the IR manager, a cipher and a database.
 * Brands load lazily. Reading deviceList posts InfraredTask(0) to the handler and returns null.
 * That task fills devices, clears refreshPending and sends the list to every listener. handler
 * must be assigned and ready set before deviceList is read, or it returns null or throws. decrypt
 * Base64-decodes a stored string and runs it through the cipher.
 */
package app.infrared.load

import android.hardware.ConsumerIrManager
import android.os.Handler
import android.os.HandlerThread
import android.util.Base64
import android.util.SparseArray
import android.view.KeyEvent
import com.common.infrared.InfraredDatabase
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import infrared.model.ZalvaTec
import infrared.model.IRRemote
import app.event.InfraredEventListener

object InfraredControl {
    lateinit var handler: Handler
    val handlerThread = HandlerThread("InfraredControl_handler_thread")
    /**
     * Keyed by brand id and filled by InfraredTask(0); a repeated id overwrites the earlier entry.
     */
    val devices = HashMap<Int, ZalvaTec>()
    @JvmField
    val categories = HashMap<Int, HashMap<Int, ArrayList<IRRemote>>>()
    val irCodes = HashMap<String, IntArray>()

    // Key code to remote button name.
    val keyNames = SparseArray<String>().apply {
        // append is fastest when keys are added in ascending order; for a smaller key SparseArray
        // falls back to a sorted insert, so the order here does not change lookups.
        append(KeyEvent.KEYCODE_POWER, "Power")
        append(KeyEvent.KEYCODE_VOLUME_UP, "Volume_Up")
        append(KeyEvent.KEYCODE_VOLUME_DOWN, "Volume_Down")
        append(KeyEvent.KEYCODE_VOLUME_MUTE, "Mute")
        append(KeyEvent.KEYCODE_CHANNEL_UP, "Channel_Up")
        append(KeyEvent.KEYCODE_CHANNEL_DOWN, "Channel_Down")
        append(KeyEvent.KEYCODE_DPAD_UP, "Up")
        append(KeyEvent.KEYCODE_DPAD_DOWN, "Down")
        append(KeyEvent.KEYCODE_DPAD_RIGHT, "Right")
        append(KeyEvent.KEYCODE_DPAD_LEFT, "Left")
        append(KeyEvent.KEYCODE_ENTER, "Select")
        append(KeyEvent.KEYCODE_BACK, "Back")
        append(KeyEvent.KEYCODE_HOME, "Home")
        append(KeyEvent.KEYCODE_ESCAPE, "Exit")
        append(KeyEvent.KEYCODE_MENU, "Menu")
        append(KeyEvent.KEYCODE_TV_INPUT, "Input")
        append(KeyEvent.KEYCODE_GUIDE, "Guide")
        append(KeyEvent.KEYCODE_INFO, "Info")
        append(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "Previous")
        append(KeyEvent.KEYCODE_MEDIA_STOP, "Stop")
        append(KeyEvent.KEYCODE_MEDIA_REWIND, "Rewind")
        append(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "Fast_Forward")
        append(KeyEvent.KEYCODE_MEDIA_PLAY, "Play")
        append(KeyEvent.KEYCODE_MEDIA_PAUSE, "Pause")
        append(KeyEvent.KEYCODE_PROG_RED, "Red")
        append(KeyEvent.KEYCODE_PROG_GREEN, "Green")
        append(KeyEvent.KEYCODE_PROG_YELLOW, "Yellow")
        append(KeyEvent.KEYCODE_PROG_BLUE, "Blue")
        append(KeyEvent.KEYCODE_PICTSYMBOLS, "Display")
        append(KeyEvent.KEYCODE_NUMPAD_0, "0")
        append(KeyEvent.KEYCODE_NUMPAD_1, "1")
        append(KeyEvent.KEYCODE_NUMPAD_2, "2")
        append(KeyEvent.KEYCODE_NUMPAD_3, "3")
        append(KeyEvent.KEYCODE_NUMPAD_4, "4")
        append(KeyEvent.KEYCODE_NUMPAD_5, "5")
        append(KeyEvent.KEYCODE_NUMPAD_6, "6")
        append(KeyEvent.KEYCODE_NUMPAD_7, "7")
        append(KeyEvent.KEYCODE_NUMPAD_8, "8")
        append(KeyEvent.KEYCODE_NUMPAD_9, "9")
        append(KeyEvent.KEYCODE_NUMPAD_DOT, ".")
    }
    @JvmField
    val listeners = CopyOnWriteArrayList<InfraredEventListener>()
    var irManager: ConsumerIrManager? = null
    @JvmField
    var initialized = false
    var cipher: Cipher? = null
    @JvmField
    var database: InfraredDatabase? = null

    /**
     * Set when a brand load is posted and cleared by InfraredTask(0), so repeated reads during
     * loading post only one task.
     */
    var refreshPending = false
    var ready: Boolean = false

    // Null while not ready or while the brands are being loaded on the handler thread.
    val deviceList: List<ZalvaTec>?
        get() {
            if (!ready || refreshPending) return null
            // The first read on an empty map posts the load and returns null; a later read gets
            // the filled list. If the database yields no brands, the map stays empty and each read
            // posts another load.
            if (devices.isEmpty()) {
                refreshPending = true
                handler.post(InfraredTask(0))
                return null
            }
            return devices.values.toList()
        }

    @JvmStatic
    fun decrypt(encoded: String): String {
        // Empty input is returned as is, without Base64 decoding or use of the cipher.
        if (encoded.isEmpty()) return encoded
        // With no cipher the result is an empty array, so the method returns an empty string.
        val result = cipher?.doFinal(Base64.decode(encoded, Base64.NO_WRAP)) ?: ByteArray(0)
        return String(result)
    }
}
