// Stand-in for a popup state holder merged into ActionClickListener's last branch and FocusChangeListener's last branch by R8 (absent from the tree under any name): the app creates ActionClickListener only with kinds 0, 1, 4, 5 and 6 and FocusChangeListener only with kind 0, so this is never reached.
package popup

class PopupStateHolder private constructor() {
    @JvmField
    var focused = false

    @JvmField
    var expanded = false

    fun handleClick() {}

    fun refreshFocus() {}

    fun setExpanded(expanded: Boolean) {}
}
