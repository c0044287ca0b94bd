// Stand-in for an ad SDK's adapter-description record (obfuscated, not served under this name): the ad network part.
package network;

public final class NetworkInfo {
}
