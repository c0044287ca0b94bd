// Stand-in for the animation library's running animation state.
package animation

class Mapper {
    var isRunning = false
}
