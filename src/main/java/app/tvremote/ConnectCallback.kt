/*
 * Handles the result of an MQTT 5 connect attempt for a WebOsSession. An attempt fails when it
 * brings an exception or a missing or non-zero reason code. A failed attempt resets the session
 * listener to its initial state, reports the failure and drops the connection. A successful
 * attempt stores the client key. It then either subscribes to the pairing topics and publishes a
 * connect message when isAuthenticated is set, or asks the session to refresh with the fallback
 * token.
 */
package app.tvremote

import android.util.Log
import mqtthelpers.applyQos
import mqtthelpers.buildSubscriptions
import mqtthelpers.createSourceReader
import mqtthelpers.parseJsonMap
import app.connect.launcher.DeviceSession
import app.firetv.remote.RequestPinCallback
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAck
import app.util.map.MapBuilder
import pairs.KeyValuePair
import kotlin.Unit

/**
 * The Ref holders are read only when invoke runs, so the caller may fill them after building this
 * callback. By then token must hold a String, and fallbackToken must too on the unauthenticated
 * path.
 */
class ConnectCallback(
    val manager: WebOsSession,
    val token: Ref.ObjectRef<*>,
    val isAuthenticated: Ref.BooleanRef,
    val fallbackToken: Ref.ObjectRef<*>,
) : (Any?, Any?) -> Any {
    override fun invoke(connAck: Any?, error: Any?): Any {
        val ack = connAck as Mqtt5ConnAck?
        val throwable = error as Throwable?
        if (throwable != null) {
            // Logging does not return here; the ack check below decides the outcome.
            val message = "---- mqtt connect error -- " + throwable.message
            Log.e("HisenseTVRemoteManager", message, null)
        }

        // reason code 0 means the connection was accepted
        if (ack == null || ack.reasonCode.code != 0) {
            val listener = this.manager.listener
            if (listener != null) {
                listener.connecting = false
                listener.state = DeviceSession.State.INITIAL
                val connectionListener = listener.listener
                connectionListener?.onConnectionFailure(listener, null)
            }
            this.manager.connection = null
            return Unit
        }

        // A null or non-String token makes this cast throw.
        this.manager.clientKey = this.token.element as String
        if (isAuthenticated.element) {
            val mqttClient = this.manager.connection
            if (mqttClient != null) {
                val subscribeHandle = mqttClient.subscribeWith()
                val future = subscribeHandle.buildSubscriptions(
                    listOf(MessageType.SUB_REQUEST_PAIR, MessageType.SUB_SEND_PAIR),
                    this.manager.clientKey
                ).callback(TopicMessageHandler(RequestPinCallback(this.manager, 1)))
                    .send()
                // Subscription errors are only logged by PairSubscribeCallback, and nothing here
                // retries them.
                future?.whenComplete(PairSubscribeCallback(this.manager)::invoke)
            }

            val mqttClient2 = this.manager.connection
            if (mqttClient2 != null) {
                val messageBuilder = mqttClient2.publishWith().createSourceReader(
                    PublishTopic.CONNECT,
                    this.manager.clientKey
                )
                val pairs = arrayOf<KeyValuePair<String, Any>>(
                    KeyValuePair("app_version", 2),
                    KeyValuePair("connect_result", 0),
                    KeyValuePair("device_type", "Mobile App")
                )
                val json = MapBuilder.buildMap(*pairs)
                // The publish future is discarded, so a failed connect message goes unnoticed
                // here.
                messageBuilder.parseJsonMap(json)
                    .applyQos().send() as CompletableFuture<*>
            }
        } else {
            this.manager.refreshToken(this.fallbackToken.element as String)
        }

        return Unit
    }
}
