// Stand-in for a shrunk library holder (name kept) that receives a copied list.
package oO000O0o

class OooO00o_2 {
    @JvmField
    var OooO0O0: Any? = null
}
