/*
 * Subtype of AdRequestListener that declares no further methods.
 */
package ads.listener;

public interface SimpleAdRequestListener extends AdRequestListener {}
