// Stand-in for an ad SDK's adapter-description record (obfuscated, not served under this name): the SDK part.
package sdk;

public final class SdkInfo {
}
