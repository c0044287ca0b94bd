/*
 * Builder bound to its own type whose build() produces a MessageFrame.
 */
package mqtt.builder;

import mqtt.frame.MessageFrame;

public interface MessageBuilder extends BuilderBase<MessageBuilder> {
    MessageFrame build();
}
