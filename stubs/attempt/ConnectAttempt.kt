// Stand-in for an MQTT client's connect attempt (obfuscated, not served under this name).
package attempt

class ConnectAttempt
