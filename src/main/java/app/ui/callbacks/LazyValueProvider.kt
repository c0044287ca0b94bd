/*
 * Supplies a lazily computed value chosen by `type`. Type 0 returns the PurchaseViewModel scoped
 * to a BillingActivity. Any other value maps a StoreOwner's type-parameter serializers to their
 * descriptors and hands the list to DescriptorArrays.compact.
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalvevan.universal.remote.ui.BillingActivity
import factories.DescriptorArrays
import factories.StoreOwner
import kotlin.jvm.functions.Function0
import remote.viewmodel.PurchaseViewModel

class LazyValueProvider2(
    val target: Any,
    val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val owner = target as BillingActivity
                val viewModelStore = owner.viewModelStore
                val factory: ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
                val extras = owner.defaultViewModelCreationExtras
                // The view model comes from the activity's own ViewModelStore, so repeated calls
                // return the same instance while that store lives.
                ViewModelProvider.create(viewModelStore, factory, extras)[PurchaseViewModel::class] as PurchaseViewModel
            }

            else -> {
                val source = (target as StoreOwner).serializerSource
                val serializers = source?.typeParametersSerializers()
                // Descriptors keep the serializers' order; a null source or a null serializer
                // array passes null to compact.
                val list = if (serializers != null) {
                    val descriptors = ArrayList<Any?>(serializers.size)
                    for (serializer in serializers) {
                        descriptors.add(serializer.descriptor)
                    }
                    descriptors
                } else {
                    null
                }
                DescriptorArrays.compact(list)
            }
        }
    }
}
