package mqtt.util;

/**
 * The reason strings or user properties that an ordered MQTT item carries.
 */
public interface ReasonMap {
}
