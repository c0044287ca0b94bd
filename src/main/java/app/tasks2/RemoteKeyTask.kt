/*
 * Delivers a key press in one of two ways chosen by mode. Mode 0 forwards the key code and token
 * key to a handler reached through target. Other modes send the key as a Fire TV remote action
 * over HTTPS to port 8080 of the address held in target. Key codes missing from the table send
 * nothing.
 */
package app.tasks2

import app.actions.DispatchFunction2
import app.firetv.remote.HttpRequester
import app.firetv.remote.RemoteCommands
import com.common.impl.amazon.https.TokenCache
import java.io.Serializable
import app.util.map.MapBuilder
import pairs.KeyValuePair

class RemoteKeyTask(
    val target: Any,
    val keyCode: Int,
    val tokenKey: Serializable,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (target as androidx.profileinstaller.OooO0O0_2).OooO0OO.OooO00o(keyCode, tokenKey)
            }
            else -> {
                val ipAddress = target as String
                // Android key codes mapped to Fire TV remote actions
                val actionStr = when (keyCode) {
    24 -> "volume_up"
    25 -> "volume_down"
    82 -> "menu"
    66 -> "select"
    19 -> "dpad_up"
    20 -> "dpad_down"
    21 -> "dpad_left"
    22 -> "dpad_right"
    164 -> "mute"
    3 -> "home"
    4 -> "back"
    26 -> "sleep"
    else -> null
}
                // An unmapped key code gives null, which skips the token lookup and the HTTP call.
                actionStr?.let {
                    // On this path tokenKey must be a String, because it is cast before the token
                    // lookup.
                    val clientToken = TokenCache.getToken(tokenKey as String)
                    // Example: key code 19 maps to action=dpad_up on the device's /v1/FireTV path.
                    val url = "https://$ipAddress:8080/v1/FireTV?action=$it"
                    val headers = MapBuilder.buildMap(
                        KeyValuePair("Content-Type", "application/json"),
                        KeyValuePair("x-client-token", clientToken),
                        KeyValuePair("x-api-key", RemoteCommands.apiKey)
                    )
                    // The response goes to a DispatchFunction2 bound to the same address and mode
                    // 3.
                    HttpRequester.request(false, url, headers, null, DispatchFunction2(ipAddress, 3))
                }
            }
        }
    }
}
