// Stand-in for a Media3 session internal (R8-renamed, not served under this name): a library session that hands a controller its children.
package androidx.media3.session

class OooOOO_2 {
    fun OooOo00(controller: OooOOo0_2.OooO0Oo_2) {}
}
