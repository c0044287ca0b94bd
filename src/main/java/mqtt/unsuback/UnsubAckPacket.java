/*
 * Packet subtype whose getType defaults to UNSUBACK; implementers may still override it.
 */
package mqtt.unsuback;

import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface UnsubAckPacket extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.UNSUBACK;
    }
}
