/*
 * Packet subtype whose getType defaults to PUBREL; implementers may still override it.
 */
package mqtt.pubrel;

import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface PubRelPacket extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.PUBREL;
    }
}
