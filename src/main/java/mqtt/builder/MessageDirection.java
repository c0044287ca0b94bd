package mqtt.builder;

/**
 * Which way a built message travels.
 */
public enum MessageDirection {
    SEND
}
