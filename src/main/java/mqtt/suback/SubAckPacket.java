/*
 * Packet whose getType defaults to SUBACK and which supplies its reasons as a raw ImmutableList.
 */
package mqtt.suback;

import collect.ImmutableList;
import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface SubAckPacket extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.SUBACK;
    }
    ImmutableList getReasons();
}
