package app.ads4

// Supplies a constant session object.
object ConstantSupplier : Function0<Any> {
    /**
     * Returns the same object on every call; nothing is created.
     */
    override fun invoke(): Any = AltSessionConstructor
}
