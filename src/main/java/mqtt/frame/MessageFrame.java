package mqtt.frame;

/**
 * A message that a MessageBuilder has finished building.
 */
public interface MessageFrame {
}
