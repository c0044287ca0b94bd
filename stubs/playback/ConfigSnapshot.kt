// Stand-in for an ad SDK's configuration snapshot (obfuscated, not served under this name): the entry it was taken from.
package playback

import adconfig.AdConfigEntry

class ConfigSnapshot(@JvmField val entry: AdConfigEntry)
