// Stand-in for an SDK's holder of the object an event concerns.
package holders

interface TargetHolder {
    fun getTarget(): Any
}
