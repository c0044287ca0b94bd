/*
 * Packet subtype whose getType defaults to AUTH, so implementers need not override it.
 */
package mqtt.auth;

import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface AuthPacket extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.AUTH;
    }
}
