// Stand-in for Media3's session player state (an R8-renamed internal, not served under this name): whether the device is muted.
package androidx.media3.session

class OooOoO0_2 {
    @JvmField var OooOo00: Boolean = false
}
