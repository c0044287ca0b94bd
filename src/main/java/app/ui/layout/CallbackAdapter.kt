/*
 * Adapts one two-argument callback shape to five unrelated uses, chosen by the integer kind fixed
 * at construction, with target holding the object each branch casts to. Each call casts both
 * arguments to the types its kind expects, so a mismatched pairing throws ClassCastException.
 * Every call returns Unit.
 */
package app.ui.layout

import flags.ChangedFlags
import android.util.Log
import androidx.compose.runtime.Composer
import device.DeviceEvent
import device.RemoteDevice
import app.device.task.UniversalDeviceControl
import app.firetv.remote.CheckTokenCallback
import app.infrared.load.DeviceManager
import okhttp3.Response as HttpResponse
import app.ui.items.ItemHolder
import app.ui2.UniversalNotifyDialog as UniversalPairDialog
import kotlin.Function2 as BinaryFunction
import app.util3.Filterable
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import java.io.IOException
import androidx.compose.ui.Modifier as Modifier2

/**
 * Two-argument callback whose behaviour is selected by [kind].
 */
class CallbackAdapter(val target: Any?, val kind: Int) : BinaryFunction<Any?, Any?, Any?> {

    // Always kind 0; the int argument is not used
    constructor(modifier: Modifier2, flags: Int) : this(target = modifier, kind = 0)

    /**
     * Dispatches on kind, and any kind other than 0 to 4 falls to the final branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> ModifierContent.render(target as Modifier2, first as Composer, ChangedFlags.update(1))
            // Accepts the set only if some element is not Filterable or matches 4, so an empty set
            // is never accepted.
            1 -> if ((first as Set<*>).any { it !is Filterable || it.matches(4) }) {
                (target as ItemHolder).accept(first)
            }
            2 -> {
                // The target may be null, and then the ad value is dropped.
                val adValue = first as AdValue
                (target as BinaryFunction<AdValue, ResponseInfo?, Any?>?)?.invoke(adValue, second as ResponseInfo?)
            }
            3 -> {
                val type = first as UniversalPairDialog.CommandType
                // Nothing happens unless the second argument is a RemoteDevice.
                if (second is RemoteDevice) {
                    val activity = target as OnboardingActivity
                    if (type == UniversalPairDialog.CommandType.OK) {
                        activity.mainViewModel
                        // Falls back to an empty pair key when no dialog is shown or the dialog
                        // gives no code.
                        val pairKey = activity.universalPairDialog?.getPairCode() ?: ""
                        UniversalDeviceControl.sendRemoteAction(second, DeviceEvent.CommandType.SEND_PAIR_KEY, pairKey)
                    } else {
                        activity.mainViewModel
                        // Any command other than OK disconnects the device.
                        DeviceManager.disconnectDevice(second)
                    }
                }
            }
            4 -> {
                val response = first as HttpResponse?
                val ex = second as IOException?
                if (response == null) {
                    // A null response means the request failed, so the callback gets false, with
                    // -1 in place of a status code.
                    Log.e("HttpsRemoteController", "checkToken failed!", ex)
                    (target as CheckTokenCallback).invoke(false, -1)
                } else {
                    (target as CheckTokenCallback).invoke(response.isSuccessful, response.code)
                    // The response is closed only after the callback has read its status.
                    response.close()
                }
            }
            else -> {
                val error = second as Throwable?
                if (error != null) {
                    Log.e("HisenseTVRemoteManager", "---- mqtt Subscribes error -- ${error.message}", null)
                } else {
                    "---- mqtt Subscribes success -- $first"
                }
            }
        }
        return Unit
    }
}
