/*
 * Root packet type; each packet subtype in this package set supplies its MessageType through a
 * getType default.
 */
package mqtt.packet;

public interface Packet {
    MessageType getType();
}
