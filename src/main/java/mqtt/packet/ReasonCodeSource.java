/*
 * Exposes an int code; isError treats 0x80 (128) and above as errors, so 0x87 is an error and 0x10
 * is not.
 */
package mqtt.packet;

public interface ReasonCodeSource {
    int getCode();

    default boolean isError(){
        return getCode() >= 0x80;
    }
}
