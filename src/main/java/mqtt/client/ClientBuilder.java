/*
 * Configuration builder typed on itself through ConfigBuilder that also exposes a
 * TransactionHandle.TransactionCallback and an MqttClient through two getters.
 */
package mqtt.client;

import mqtt.MqttClient;
import mqtt.config.ConfigBuilder;
import mqtt.transaction.TransactionHandle;

public interface ClientBuilder extends ConfigBuilder<ClientBuilder> {
    TransactionHandle.TransactionCallback getSessionBuilder();
    MqttClient getSessionCallbacks();
}
