// Stand-in for an MQTT client library's client type (obfuscated, not served under this name); no members are called on it.
package mqtt;

public interface MqttClient {
    /** What registering a consumer hands back. */
    interface ConsumerHandle {
    }
}
