/*
 * Packet subtype whose getType defaults to PUBREC; implementers may still override it.
 */
package mqtt.pubrec;

import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface PubRecPacket extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.PUBREC;
    }
}
