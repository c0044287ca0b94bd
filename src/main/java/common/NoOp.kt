package common

/** The result of an action that has nothing to return. */
object NoOp {
    @JvmField
    val instance = NoOp
}
