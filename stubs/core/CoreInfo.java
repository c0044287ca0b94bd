// Stand-in for an ad SDK's adapter-description record (obfuscated, not served under this name): the core SDK part.
package core;

public final class CoreInfo {
}
