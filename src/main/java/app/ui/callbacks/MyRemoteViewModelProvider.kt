/*
 * Builds the ConnectViewModel scoped to the given FragmentMyRemote. ViewModelProvider hands back
 * the same instance to each call on that owner until its store is cleared.
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalvevan.universal.remote.ui.FragmentMyRemote
import remote.viewmodel.ConnectViewModel

class MyRemoteViewModelProvider(private val fragment: FragmentMyRemote) : Function0<ConnectViewModel> {
    override fun invoke(): ConnectViewModel {
        val owner: ViewModelStoreOwner = this.fragment
        return ViewModelProvider(owner).get(ConnectViewModel::class.java)
    }
}
