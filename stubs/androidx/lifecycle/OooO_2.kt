// Stand-in for an obfuscated androidx.lifecycle observer (not served under this name): it keeps the state update it is handed.
package androidx.lifecycle

import futures.StateUpdate

class OooO_2 {
    var value: StateUpdate? = null

    fun OooO0OO(update: StateUpdate?) {
        value = update
    }
}
