package mqtt.qos;

/**
 * MQTT delivery guarantee of a message.
 */
public enum QosLevel {
    AT_MOST_ONCE,
    EXACTLY_ONCE
}
