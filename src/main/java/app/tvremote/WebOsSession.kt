/*
 * Holds an MQTT 5 client for one TV, identified by uuid, and sends requests through helper
 * extensions that build publishes and subscriptions keyed by clientKey. refreshToken publishes the
 * new token on the GET_TOKEN topic, then subscribes to four reply types whose messages go to a
 * DeviceResponseHandler. sendKey and sendText publish only while the client state is CONNECTED,
 * whereas refreshToken needs only a non-null client. Pairing outcomes are forwarded to the
 * listener held by the DeviceSession in listener.
 */
package app.tvremote

import app.ui.layout.CallbackAdapter
import app.functional.RemoteSessionCrypto
import app.ui.callbacks.DeviceResponseHandler
import com.hivemq.client.mqtt.MqttClientState
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mqtthelpers.applyQos
import mqtthelpers.buildSubscriptions
import mqtthelpers.createSourceReader
import mqtthelpers.parseJsonMap
import app.connect.launcher.DeviceSession
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

/**
 * Remote control session with a TV over an MQTT client.
 */
class WebOsSession(val uuid: String) {
    
    var listener: DeviceSession? = null
    var connection: Mqtt5AsyncClient? = null
    val pendingMessages = ArrayList<Any>()
    var params: Triple<String, String, String>? = null
    /**
     * Passed to every publish and subscribe helper; it is empty until assigned.
     */
    var clientKey: String = ""
    
    companion object {
        /**
         * Decode obfuscated characters by applying XOR with 0x77 on (code - 1).
         */
        @JvmStatic
        fun decodeChars(input: String): CharArray {
            val result = mutableListOf<Char>()
            // One output char is produced per input char, in the same order.
            for (i in input.indices) {
                val code = input[i].code
                val decoded = (code - 1) xor 0x77
                result.add(decoded.toChar())
            }
            return result.toCharArray()
        }
        
        /**
         * Compute MD5 hash and return as uppercase hex string.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun md5Hex(session: WebOsSession, input: String): String {
            val digest = java.security.MessageDigest.getInstance("MD5")
            val hashBytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            // Each byte is masked to 0..255 and offset by 0x100 so toString(16) gives three
            // digits. Dropping the first digit leaves a zero-padded pair: 0x0A becomes 266, "10a",
            // "0a", then "0A" after uppercase.
            return hashBytes.joinToString("") { byte ->
                val uByte = byte.toInt() and 0xFF
                (uByte + 0x100).toString(16).substring(1)
            }.uppercase()
        }
    }
    
    init {
        // The scope is created but not kept.
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
    
    /**
     * Disconnect the MQTT client.
     */
    fun disconnect() {
        connection?.disconnect()
    }
    
    /**
     * Request a new token, then subscribe to the device topics.
     */
    fun refreshToken(newToken: String) {
        // Both blocks run only when connection is non-null. The client state is not checked here.
        connection?.let { client ->
            val request = client.publishWith().createSourceReader(PublishTopic.GET_TOKEN, clientKey)
            
            val publish = request.parseJsonMap(mapOf("refreshtoken" to newToken))
            
            publish.applyQos().send()
        }
        
        connection?.let { client ->
            val handler = client.subscribeWith()
            
            val subscriptionIds = listOf(
                MessageType.SUB_GET_TOKEN,
                MessageType.SUB_REQUEST_SOURCE_LIST,
                MessageType.SUB_CHANGE_VOLUME,
                MessageType.SUB_GET_APPS
            )
            
            // The subscribe request is sent after the publish. Its completion, when a future is
            // returned, goes to CallbackAdapter with 5.
            handler.buildSubscriptions(subscriptionIds, clientKey)
                .callback(TopicMessageHandler(DeviceResponseHandler(this, 1)))
                .send()
                ?.whenComplete(CallbackAdapter(this, 5)::invoke)
        }
    }
    
    /**
     * Check if connected to TV.
     */
    fun isConnected(): Boolean {
        // A null connection compares null with CONNECTED, which yields false.
        return connection?.state == MqttClientState.CONNECTED
    }
    
    /**
     * Notify pairing result.
     */
    fun notifyPairingResult(message: String, isSuccess: Boolean) {
        // Nothing is reported when either listener is null. A failure wraps message in an Error.
        listener?.let { session ->
            if (isSuccess) {
                session.listener?.onPairingSuccess(session)
            } else {
                session.listener?.onPairingFailed(session, Error(message))
            }
        }
    }
    
    /**
     * Send a key to TV.
     */
    fun sendKey(key: String) {
        // Returns when not connected, so a key sent before connecting is dropped.
        if (!isConnected()) return
        
        connection?.let { client ->
            val request = client.publishWith().createSourceReader(PublishTopic.SEND_KEY, clientKey)
            request.payload(ByteBuffer.wrap(key.toByteArray(Charsets.UTF_8)))
            
            request.applyQos()
            request.send()
        }
    }
    
    /**
     * Send text to TV.
     */
    fun sendText(text: String) {
        if (!isConnected()) return
        
        connection?.let { client ->
            val request = client.publishWith().createSourceReader(PublishTopic.SEND_TEXT, clientKey)
            // Text goes out with a "Lit_" prefix: "abc" is sent as the UTF-8 bytes of "Lit_abc",
            // whereas sendKey sends the key unchanged.
            request.payload(ByteBuffer.wrap("Lit_$text".toByteArray(Charsets.UTF_8)))
            
            request.applyQos()
            request.send()
        }
    }
}
