/*
 * Packet whose type is fixed to PUBCOMP by a default getType.
 */
package ads.pubcomp;

import mqtt.packet.MessageType;
import mqtt.packet.Packet;

public interface PubCompMessage extends Packet {
    @Override
    default MessageType getType() {
        return MessageType.PUBCOMP;
    }
}
