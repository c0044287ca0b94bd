package result

/** Receives the one result of an asynchronous call. */
fun interface ResultCallback<T> {
    fun setResult(value: T)
}
