package app.bridge

/** Takes one value; what it does with it is the implementer's. */
fun interface ObjectConsumer {
    fun accept(value: Any?)
}
