// Stand-in for a Media3 internal (R8-renamed, not served under this name): a prepared media period's track groups.
package androidx.media3.exoplayer.source

class OooO0oO_2(@JvmField val trackGroups: TrackGroupArray)
