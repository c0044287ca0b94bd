package mqtt.packet;

/**
 * The MQTT control packet types that the packet interfaces name, in the protocol's order.
 */
public enum MessageType {
    CONNECT,
    CONNACK,
    PUBREC,
    PUBREL,
    PUBCOMP,
    SUBACK,
    UNSUBACK,
    AUTH
}
