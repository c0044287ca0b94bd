/*
 * Packet whose getType defaults to CONNACK and which must supply an MqttStatus reason code through
 * getReasonCode.
 */
package mqtt.connack;

import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface ConnAckPacket extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.CONNACK;
    }
    MqttStatus getReasonCode();
}
