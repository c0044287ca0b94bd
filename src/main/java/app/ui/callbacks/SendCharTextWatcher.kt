/*
 * Sends each character typed into the single-character field to a VIZIO device as SEND_TEXT, then
 * empties the field.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import brand.DeviceBrand
import com.dalvevan.universal.remote.ui.RemoteFragment
import device.DeviceEvent
import remote.viewmodel.DeviceViewModel2

class SendCharTextWatcher(
    private val fragment: RemoteFragment
) : TextWatcher {

    /**
     * Null or empty text returns before clearing. Only text of exactly one character is sent, so
     * pasted "ab" is not sent but is still cleared.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (editable == null || editable.length <= 0) {
            return
        }
        if (editable.length == 1) {
            val device = fragment.remoteDevice
            if (device != null) {
                val brand = DeviceBrand.VIZIO
                val deviceBrand = device.brand
                if (deviceBrand == brand) {
                    val vm = fragment.remoteViewModel
                    val event = editable.get(0) as Char
                    DeviceViewModel2.sendEvent(
                        device,
                        DeviceEvent.CommandType.SEND_TEXT,
                        event!!
                    )
                }
            }
        }
        // Clear the field so the next character can be typed
        val binding = fragment.binding
        if (binding != null) {
            val remoteSendSingleChar = binding.remoteSendSingleChar
            if (remoteSendSingleChar != null) {
                // setText(null) calls this watcher again with empty text, which returns at the
                // first check, so clearing does not recurse.
                remoteSendSingleChar.setText(null as CharSequence?)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        return
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        return
    }
}
