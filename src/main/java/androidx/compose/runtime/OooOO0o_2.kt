package androidx.compose.runtime

/** Snapshot state holders created from plain code: a state that starts at the given value. */
object OooOO0o_2 {
    @JvmStatic
    fun <T> OooO0OO(value: T): MutableState<T> = mutableStateOf(value)
}
