/*
 * Empty marker interface; ClientFactory uses it as the bound on the client types it creates.
 */
package serialization;

public interface ServiceMarker {
}
