/*
 * Single method that takes a raw Consumer and returns an MqttClient.ConsumerHandle.
 */
package mqtt.client;

import java.util.function.Consumer;

import mqtt.MqttClient;

public interface ConsumerRegistrar {
    MqttClient.ConsumerHandle registerConsumer(Consumer parameter);
}
