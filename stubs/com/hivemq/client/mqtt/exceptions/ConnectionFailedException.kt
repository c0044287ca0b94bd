// Stand-in for the HiveMQ MQTT client's connection failure (a client library not used here): the error a failed connect reports.
package com.hivemq.client.mqtt.exceptions

class ConnectionFailedException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
