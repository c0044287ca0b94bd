// Stand-in for the collection library's R8-renamed holder of the sparse array's deleted-slot marker.
package collection

object DateListener {
    @JvmField
    val DELETED = Any()
}
