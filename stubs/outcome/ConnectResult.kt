// Stand-in for an MQTT client's connect outcome (obfuscated, not served under this name).
package outcome

class ConnectResult
