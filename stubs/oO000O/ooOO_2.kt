// Stand-in for a shrunk library holder (name kept) whose list is copied to another.
package oO000O

class ooOO_2 {
    @JvmField
    var OooO0O0: Any? = null
}
