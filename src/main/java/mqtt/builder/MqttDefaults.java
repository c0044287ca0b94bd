/*
 * Interface constants, implicitly static and final: the default QoS is EXACTLY_ONCE and the
 * default direction is SEND.
 */
package mqtt.builder;

import mqtt.qos.QosLevel;

public interface MqttDefaults {
    QosLevel defaultQos = QosLevel.EXACTLY_ONCE;
    MessageDirection defaultDirection = MessageDirection.SEND;
}
