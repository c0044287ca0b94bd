// Stand-in for an MQTT client's connection handler (obfuscated, not served under this name): the type a failure event's handler is cast to.
package mqtt

class MqttHandler
