// Stand-in for a host merged into PulseAnimatorListener's last branch by R8 (absent from the tree under any name): the app creates PulseAnimatorListener only with kind 0, so this is never reached.
package app.host

class Host private constructor() {
    val controller: Controller
        get() = throw UnsupportedOperationException()

    class Controller private constructor() {
        fun setLoading(loading: Boolean) {}
    }
}
