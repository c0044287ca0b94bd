// Stand-in for a popup state holder merged into ActionClickListener's last branch by R8 (absent from the tree under any name): the app creates ActionClickListener only with kinds 0, 1, 4, 5 and 6, so this is never reached.
package popup

class PopupStateHolder private constructor() {
    fun handleClick() {}
}
