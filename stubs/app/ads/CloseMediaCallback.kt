// Stand-in for a UI toolkit's link annotations (R8-merged internals, not public): a link by address and a link by tag, each with its styles.
package app.ads

class CloseMediaCallback {
    class Labeled(@JvmField val name: String, @JvmField val item: DeleteClickListener?)
    class Tagged(@JvmField val id: String, @JvmField val entries: DeleteClickListener?)
}
