/*
 * Empty self-bounded type with no members; ClientHandle is one type that extends it.
 */
package mqtt.builder;

public interface SelfTypedBuilder<C extends SelfTypedBuilder<C>> {

}
