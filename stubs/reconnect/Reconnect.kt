// Stand-in for an MQTT client's reconnect handling (obfuscated, not served under these names): a failed connect is handed to the customizer; no MQTT client runs here, so nothing reconnects.
package reconnect

import com.hivemq.client.mqtt.exceptions.ConnectionFailedException
import connection.ConnectFailed
import outcome.ConnectResult

class ConnectCustomizer

object Amqps {
    @JvmStatic
    fun handleOnConnectCallback(
        failed: ConnectFailed,
        exception: ConnectionFailedException,
        customizer: ConnectCustomizer,
        result: ConnectResult,
    ) {}
}
