// Stand-in for the compose runtime's global snapshot apply observers and their lock.
package snapshot

object DeviceRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<(Any?) -> Any?>()
}
