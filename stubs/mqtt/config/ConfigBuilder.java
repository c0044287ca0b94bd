// Stand-in for an MQTT client library's self-typed configuration builder (obfuscated, not served under this name).
package mqtt.config;

public interface ConfigBuilder<B extends ConfigBuilder<B>> {
}
