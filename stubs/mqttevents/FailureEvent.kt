// Stand-in for an MQTT client's failure event (obfuscated, not served under this name): carries its cause.
package mqttevents

class FailureEvent(@JvmField val cause: Throwable?)
