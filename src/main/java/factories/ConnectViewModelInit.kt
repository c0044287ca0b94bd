package factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import remote.viewmodel.DeviceRepository

/** Gets the owner's DeviceRepository; kind is not used. */
class ConnectViewModelInit(private val owner: ViewModelStoreOwner, private val kind: Int) : Function0<DeviceRepository> {
    override fun invoke(): DeviceRepository = ViewModelProvider(owner)[DeviceRepository::class.java]
}
