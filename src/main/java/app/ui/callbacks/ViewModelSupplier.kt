/*
 * Produces a value on demand, with kind choosing the source and the cast. Kind 0 returns the
 * ConnectViewModel scoped to a MirrorFragment, and kind 1 returns the brand DAO of an
 * InfraredDatabase. Any other kind reads the first element of a list as a ListEntry and returns
 * its value().
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalvevan.universal.remote.ui.MirrorFragment
import com.common.infrared.InfraredDatabase
import lists.ListEntry
import remote.viewmodel.ConnectViewModel

class ViewModelSupplier(private val source: Any, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val owner: ViewModelStoreOwner = this.source as MirrorFragment
                return ViewModelProvider(owner).get(ConnectViewModel::class.java)
            }
            1 -> {
                val db = this.source as InfraredDatabase
                return db.getBrandDao()
            }
            else -> {
                val wrapper = this.source as ArrayList<*>
                // An empty list throws IndexOutOfBoundsException here, and a first element that is
                // not a ListEntry throws ClassCastException.
                val elem = wrapper[0] as ListEntry
                return elem.value()
            }
        }
    }
}
