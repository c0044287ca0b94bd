// Stand-in for the UI toolkit's holder of one observable state.
package holders

import androidx.compose.runtime.State

class ValueOwner(val state: State<Any?>)
