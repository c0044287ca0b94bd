// Stand-in for an ad SDK's configuration entry (obfuscated, not served under this name): one named setting value.
package adconfig

class AdConfigEntry(@JvmField val name: String?, @JvmField val value: Any?)
