package app.bridge

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to the given function.
 */
class UpdateSuccessListener(val function: (Any) -> Any?, val kind: Int) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any) {
        function(result)
    }
}
