// Stand-in for an SDK's deferred stop: the owner is stopped only if it is still active when the request runs.
package control

class StopRequest(val owner: Owner) {
    interface Owner {
        val isActive: Boolean

        fun stop(reason: Any?)
    }
}
