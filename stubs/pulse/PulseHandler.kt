// Stand-in for an animation library's pulse: its controller's animating flag.
package pulse

class PulseHandler(val controller: Controller) {
    class Controller {
        var isAnimating = false
            private set

        fun setIsAnimating(value: Boolean) {
            isAnimating = value
        }
    }
}
