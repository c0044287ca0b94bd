package app.tvremote

import android.util.Log
import animation.RemoteHelpers.buildSubscriptions
import animation.RemoteHelpers.buildTopic
import animation.RemoteHelpers.parseJsonMap
import app.connect.launcher.DeviceSession
import app.firetv.remote.RequestPinCallback
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import mqtt.connack.ConnAckPacket
import mqttclient.MqttClient
import collections.ArrayLists
import collections.MapBuilder
import pairs.KeyValuePair
import kotlin.Unit
import kotlin.Function2 as BinaryFunction

/**
 * Handles the outcome of an MQTT connect: it either resets the session or continues with pairing
 * or a token refresh.
 */
class ConnectCallback(
    val manager: WebOsSession,
    val token: Ref.ObjectRef<*>,
    val isAuthenticated: Ref.BooleanRef,
    val fallbackToken: Ref.ObjectRef<*>,
) : BinaryFunction {
    /**
     * Always returns Unit, whether the connect succeeded or failed.
     */
    override fun invoke(connAck: Any?, error: Any?): Any {
        val ack = connAck as ConnAckPacket?
        val throwable = error as Throwable?
        if (throwable != null) {
            val message = "---- mqtt connect error -- " + throwable.message
            Log.e("HisenseTVRemoteManager", message, null)
        }

        // reason code 0 means the connection was accepted
        if (ack == null || ack.getReasonCode()?.code != 0) {
            // On an error or a rejected ack, the listener goes back to INITIAL, the failure is
            // reported, and the connection is cleared.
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

        // Set before either branch. The cast throws if the token is not a String.
        this.manager.clientKey = this.token.element as String
        if (isAuthenticated.element) {
            val mqttClient = this.manager.connection
            if (mqttClient != null) {
                // Both pair topics are subscribed before the pair request is published. The
                // publish does not wait for the subscribe future to complete.
                val subscribeHandle = (mqttClient as MqttClient).SubscribeBuilder()
                buildSubscriptions(
                    subscribeHandle,
                    ArrayLists.of(MessageType.SUB_REQUEST_PAIR, MessageType.SUB_SEND_PAIR),
                    this.manager.clientKey
                )
                val future = subscribeHandle.execute(TopicMessageHandler(RequestPinCallback(this.manager, 1)))
                    .future()
                future?.whenComplete(PairSubscribeCallback(this.manager)::invoke)
            }

            val mqttClient2 = this.manager.connection
            if (mqttClient2 != null) {
                val messageBuilder = (mqttClient2 as MqttClient).messageBuilder()
                buildTopic(
                    messageBuilder,
                    TextSource.REQUEST_PAIR,
                    this.manager.clientKey
                )
                // Fixed body of the pair request.
                val pairs = arrayOf(
                    KeyValuePair("app_version", 2),
                    KeyValuePair("connect_result", 0),
                    KeyValuePair("device_type", "Mobile App")
                )
                val json = MapBuilder.buildMap(pairs)
                parseJsonMap(messageBuilder, json)
                    .body().future() as CompletableFuture<*>
            }
        } else {
            // When not authenticated, no pairing happens and the fallback token is used for a
            // refresh.
            this.manager.refreshToken(this.fallbackToken.element as String)
        }

        return Unit
    }
}
