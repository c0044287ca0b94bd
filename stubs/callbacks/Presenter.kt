// Stand-in for a cancellable presenter merged into TroubleshootAction's last branch by R8 (absent from the tree under any name): the app creates TroubleshootAction only with branch 0, so this is never reached.
package callbacks

class Presenter<T> private constructor() {
    fun cancel() {}
}
