/*
 * Packet subtype whose getType defaults to CONNECT; implementers may still override it.
 */
package mqtt.connect;

import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface ConnectPacket extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.CONNECT;
    }
}
