/*
 * Combines ConsumerRegistrar with the SelfTypedBuilder bound and adds no members of its own.
 */
package mqtt.client;

import mqtt.builder.SelfTypedBuilder;

public interface ClientHandle extends ConsumerRegistrar, SelfTypedBuilder<ClientHandle> {

}
