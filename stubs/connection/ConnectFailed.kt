// Stand-in for an MQTT client's failed-connect event (obfuscated, not served under this name): the client state a failure is reported against.
package connection

class ConnectFailed
