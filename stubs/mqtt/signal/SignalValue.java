// Stand-in for an MQTT client library's success signal (obfuscated, not served under this name).
package mqtt.signal;

public interface SignalValue {
}
