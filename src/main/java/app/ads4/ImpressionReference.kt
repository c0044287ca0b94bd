/*
 * Adapts a VideoPlayer2 into a function that calls startVideo when invoked.
 */
package app.ads4

internal class ImpressionReference(private val receiver: VideoPlayer2) : () -> Unit {
    override operator fun invoke() = receiver.startVideo()
}
