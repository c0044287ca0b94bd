/*
 * Holds one implicitly static final default QoS, EXACTLY_ONCE, the same value as
 * MqttDefaults.defaultQos.
 */
package mqtt.connack;

import mqtt.qos.QosLevel;

public interface QosDefaults {
    QosLevel defaultQos = QosLevel.EXACTLY_ONCE;
}
