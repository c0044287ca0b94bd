/*
 * Subtype of AdEventListener that declares no methods of its own.
 */
package ads.listener;

public interface ExtendedAdListener extends AdEventListener {}
