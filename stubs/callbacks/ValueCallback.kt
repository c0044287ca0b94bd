// Stand-in for the UI toolkit's one-argument callback interface.
package callbacks

interface ValueCallback {
    fun call(arg: Any?)
}
