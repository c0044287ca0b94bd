package mqtt.connack;

import mqtt.packet.ReasonCodeSource;

/**
 * The reason code that a CONNACK packet carries.
 */
public interface MqttStatus extends ReasonCodeSource {
}
