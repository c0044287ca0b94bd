package app.ui.layout

/**
 * A dialog's yes/no answer handed on to the action that waits for it; target is that action.
 */
class ActionCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(granted)
    }
}
