// Stand-in for a list entry that R8 merged into ViewModelSupplier's last branch (absent from the tree under any name): the app creates ViewModelSupplier with none of its kinds, so this is never read.
package lists

class ListEntry private constructor() {
    fun value(): Any? = null
}
