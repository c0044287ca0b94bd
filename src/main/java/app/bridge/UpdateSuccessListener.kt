package app.bridge

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to the given function.
 */
class UpdateSuccessListener(val function: Function1<*, *>, val kind: Int) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any) {
        @Suppress("UNCHECKED_CAST")
        (function as (Any) -> Any?)(result)
    }
}
