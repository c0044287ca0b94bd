// Stand-in for the UI toolkit's text field node: its request channel and its content state.
package text

/** A request a text field handles later. */
enum class TextFieldEvent { Request }

class TextFieldNode(val fieldState: FieldState) {
    /** Where requests go; null until the field is attached. */
    var eventChannel: EventChannel? = null

    fun interface EventChannel {
        fun post(event: TextFieldEvent)
    }

    class FieldState(val content: Content, val handler: Handler?)

    class Content(val status: Status)

    fun interface Status {
        fun isPending(): Boolean
    }

    fun interface Handler {
        fun isBusy(): Boolean
    }
}
